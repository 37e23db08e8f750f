/*
 * Lets the user pick images from the device's photo albums. newInstance puts the selection mode
 * and the maximum count into the static BimpManager, so the settings outlive the fragment and
 * apply to any later reader. stepView sets up the title bar and the presenter, then fills the grid
 * with all images. The "photo" label opens a popup of albums, and choosing one replaces the grid
 * contents and the title. The selection stays in BimpManager, where callers read it after the
 * fragment closes.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.PhotoSelectAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ImageItem;
import com.dorravo.feiba.fragment.presenter.PhotoSelectPresenter;
import com.dorravo.feiba.manager.BimpManager;
import com.dorravo.feiba.manager.FragmentTitleManager;
import com.dorravo.feiba.popupwindow.SelectPhotoListPopupWindow;

import java.util.List;

public class PhotoSelectFragment extends BaseFragment implements View.OnClickListener {

    private PhotoSelectPresenter presenter;
    private RecyclerView mRecyclerView;
    private TextView photo;
    private TextView preview;
    private PhotoSelectAdapter adapter;

    private SelectPhotoListPopupWindow mPopupWindow;

    public static PhotoSelectFragment newInstance(int mode, int count
    ) {
        PhotoSelectFragment fragment = new PhotoSelectFragment();
        fragment.setPresenter(new PhotoSelectPresenter(fragment));
        // This is global state set before the fragment is shown, so a second picker created later
        // overwrites the first one's mode and limit.
        BimpManager.setBimpSelectMode(mode);
        BimpManager.setMaxImageCount(count);
        return fragment;
    }

    @Override
    protected void stepView() {
        initTitleManager();
        // Uses views found in initView. presenter.init runs before the recycler is configured and
        // before initAdapter asks for getAllImage.
        presenter.init();
        presenter.initRecyclerView(mRecyclerView);

        photo.setOnClickListener(this);

        initAdapter();
    }

    private void initTitleManager() {
        titleManager.setTitleName("所有图片");
        // The back button clears every selected image before leaving; the OK button leaves the
        // selection in BimpManager, where the caller reads it.
        titleManager.setFinish(3, new FragmentTitleManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                BimpManager.removeAllImage();
                sendBackBroadcast();
            }
        });
        // Closes without changing the selection, unlike the back button set just above.
        titleManager.setOk(new FragmentTitleManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                sendBackBroadcast();
            }
        });
    }

    /**
     * Shows the name of the chosen album in the title.
     */
    private void setTitleManagerName(String name) {
        titleManager.setTitleName(name);
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.photo_recyclerView);
        photo = (TextView) view.findViewById(R.id.photo_select);
        preview = (TextView) view.findViewById(R.id.photo_preview);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_select, null);
    }

    public final static int DEFAULT_ITEM_COLUMN = 3;
    public final static int SPLIT_WIDTH = 2;


    private void initAdapter() {
        // The adapter receives this fragment along with the context.
        adapter = new PhotoSelectAdapter(mContext, this);
        adapter.addDatas(presenter.getAllImage());
        mRecyclerView.setAdapter(adapter);
    }

    public void setPresenter(PhotoSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_select:
                // The popup is built only on the first tap and then reused, so its album list is
                // taken once from getImagesBucketList(false) and later opens show that same list.
                if (mPopupWindow == null) {
                    mPopupWindow = new SelectPhotoListPopupWindow(mContext, presenter.getImagesBucketList(false),
                            new SelectPhotoListPopupWindow.OnImageBuketSelectListener() {
                                @Override
                                public void refreshPhotoList(String buName, List<ImageItem> list) {
                                    // Replaces the grid data entirely rather than adding to it.
                                    adapter.setDatas(list);
                                    setTitleManagerName(buName);
                                }
                            });
                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Pairs with setWindow below: each show calls setWindow, and each
                            // dismiss calls recoverWindow.
                            presenter.recoverWindow();
                        }
                    });
                }
                // Anchors the popup to the tapped label's window at the top with no offset.
                mPopupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
                presenter.setWindow();
                break;

        }
    }
}
