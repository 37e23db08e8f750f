// Stand-in for the Umeng push SDK's IUmengRegisterCallback (com.umeng.message; the served AAR fails
// bytecode verification on this JVM). PushAgent.register answers through it with the device token.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
