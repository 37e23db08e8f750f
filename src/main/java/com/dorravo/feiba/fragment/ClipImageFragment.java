/*
 * Crops an image and hands the result back. The OK title button clips the layout's area, saves it
 * through BitmapUtils, clears BimpManager's images, sets ifComplete to 1 and sends the back
 * broadcast. The finish button only clears the images and goes back without saving.
 */
package com.dorravo.feiba.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.listener.CommonOperationListener;
import com.dorravo.feiba.manager.BimpManager;
import com.dorravo.feiba.manager.FragmentTitleManager;
import com.dorravo.feiba.utils.BitmapUtils;
import com.dorravo.feiba.widget.clipimage.ClipImageLayout;

public class ClipImageFragment extends BaseFragment {

    private ClipImageLayout mClipImageLayout;
    public Bitmap bitmap;
    private CommonOperationListener li;
    /**
     * Static, so the saved file's path stays readable after the fragment is gone; it holds the
     * last saved path until the next crop overwrites it.
     */
    public static String path = "";
    public static ClipImageFragment newInstance() {
        ClipImageFragment f = new ClipImageFragment();
        return f;
    }

    @Override
    protected void stepView() {
        titleManager.setTitleName("图片裁剪");
        titleManager.setOk(new FragmentTitleManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // Clipping and saving run first, so path is already set when the completion flag
                // and the broadcast go out.
                clipImage();
                BimpManager.removeAllImage();
                SetmIntent("ifComplete","1");
                sendBackBroadcast();
            }
        });
        titleManager.setFinish(new FragmentTitleManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                BimpManager.removeAllImage();
                sendBackBroadcast();
            }
        });
    }

    @Override
    protected void initView(View view) {
        mClipImageLayout = (ClipImageLayout) view.findViewById(R.id.id_clipImageLayout);
    }

    private void clipImage(){
        bitmap = mClipImageLayout.clip();
        path = BitmapUtils.saveBitmap(mContext,bitmap, "head", 2);
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_imgcrop, container, false);
    }
    public interface onClipImageSuccessListener {
        void onClipImageListener();
    }
}
