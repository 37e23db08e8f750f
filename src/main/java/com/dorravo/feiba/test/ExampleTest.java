/*
 * Instrumentation test case whose one test method writes the same error-level message, "did not
 * get this Fragment", five times under the initFragment tag.
 */
package com.dorravo.feiba.test;

import android.test.InstrumentationTestCase;
import android.util.Log;

public class ExampleTest extends InstrumentationTestCase {



    public void test() {
        Log.e("initFragment", "没有获取到这个Fragment!!!");
        Log.e("initFragment", "没有获取到这个Fragment!!!");
        Log.e("initFragment", "没有获取到这个Fragment!!!");
        Log.e("initFragment", "没有获取到这个Fragment!!!");
        Log.e("initFragment", "没有获取到这个Fragment!!!");



    }
}
