/*
 * Shows a bottom-anchored filter dialog over a TrainListFragment's train list, where the user
 * ticks train-type groups, departure time bands and departure and arrival stations, then writes
 * the filtered list back into the fragment. Taps edit pending state: trainType, trainTime, the
 * parallel mTextList and mImageList, the boolean flags and the two adapters' station lists.
 * tv_ensure copies that pending state into the need* lists and filters view.allTrainList through
 * checkTrainType, checkTrainTime and checkTrainStation. onStart rebuilds the pending state and the
 * ticks from the need* lists on every show, so edits made without confirming are dropped. The
 * GDisChecked preference carries the G/D preset into a newly created dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TrainListAdapter;
import com.dorravo.feiba.adapter.TrainListDialogArriveAdapter;
import com.dorravo.feiba.adapter.TrainListScreenDialogAdapter;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TrainListScreenDialog extends Dialog implements View.OnClickListener {
    public TextView tv_ensure, tv_centre_cancle;
    public WrapHeightGridView gridview_from_station, gridview_arrive_station;
    public ImageView image_select_gaotie, image_select_dongche, image_select_putong, image_select_qita,
            image_select_one_six, image_select_six_twelve, image_select_twelve_eighteen, image_select_eighteen_zero;
    public TextView tv_cancle, tv_gaotie, tv_dongche, tv_putong, tv_qita, tv_select_one_six, tv_select_six_twelve, tv_select_twelve_eighteen, tv_select_eighteen_zero;
    public TrainListScreenDialogAdapter adapter;
    public TrainListDialogArriveAdapter arriveAdapter;

    public List<String> fromStation;
    public List<String> arriveStation;

    /**
     * Pending on/off state of the eight options; each flag is true exactly while its image sits in
     * mImageList. Only the last flag has an explicit initializer, but Java fields default to
     * false, so all eight start false.
     */
    public boolean isGaotie, isDongche, isPutong, isQita, isOneSix, isSixTwelve, isTwelveEighteen, isEighteenZero = false;

    public RelativeLayout rl_gaotie, rl_dongche, rl_putong, rl_qita, rl_center_cancle, rl_one_six, rl_six_twelve, rl_twelve_eighteen, rl_eighteen_zero;

    /**
     * Host fragment; the dialog reads allTrainList, mContext and dialog from it, and on confirm
     * writes its list view, empty view, filter indicator and trainListResponseList.
     */
    public TrainListFragment view;
    public List<TrainListResponse> trainListResponseList;
    public TrainListAdapter trainListAdapter;
    public Context context;
    public List<String> trainStation;
    /**
     * Pending train-code letters matched against train codes; one option can add several letters,
     * e.g. the putong option adds Z, T and K.
     */
    public List<String> trainType;
    /**
     * Pending departure bands in the form "HH:MM-HH:MM", split on "-" by checkTrainTime.
     */
    public List<String> trainTime;
    /**
     * Committed departure stations from the last confirm; onStart restores the from-station
     * adapter to this list.
     */
    public List<String> needTrainFromStation;
    public List<String> needTrainArriveStation;

    /**
     * Pending ticked option views; the text and image lists are always added to and removed from
     * together, so index i in one matches index i in the other.
     */
    public List<TextView> mTextList;
    public List<ImageView> mImageList;
    /**
     * Committed copies of mTextList and mImageList from the last confirm; onStart rebuilds the
     * pending lists and the flags from them.
     */
    public List<TextView> needTextList;
    public List<ImageView> needImageList;
    public List<String> needTrainType;
    public List<String> needTrainTime;

    /**
     * The host fragment must already hold allTrainList, since onCreate reads it to build the
     * station grids.
     */
    public TrainListScreenDialog(Context context, TrainListFragment view) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        setCanceledOnTouchOutside(true);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popupwindow_train_list_screen);

        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // Applies the full-width, wrap-content size set on lp just above; without it the window
        // keeps the theme's size.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
        mTextList = new ArrayList<>();
        mImageList = new ArrayList<>();
        needImageList = new ArrayList<>();
        needTextList = new ArrayList<>();

        fromStation = new ArrayList<>();
        arriveStation = new ArrayList<>();
        trainType = new ArrayList<>();
        trainTime = new ArrayList<>();
        trainStation = new ArrayList<>();
        needTrainType = new ArrayList<>();
        needTrainTime = new ArrayList<>();
        trainListResponseList = new ArrayList<>();
        needTrainFromStation = new ArrayList<>();
        needTrainArriveStation = new ArrayList<>();

        adapter = new TrainListScreenDialogAdapter(context);
        arriveAdapter = new TrainListDialogArriveAdapter(context);

        image_select_gaotie = (ImageView) window.findViewById(R.id.image_select_gaotie);
        image_select_dongche = (ImageView) window.findViewById(R.id.image_select_dongche);
        image_select_putong = (ImageView) window.findViewById(R.id.image_select_putong);
        image_select_qita = (ImageView) window.findViewById(R.id.image_select_qita);
        image_select_one_six = (ImageView) window.findViewById(R.id.image_select_one_six);
        image_select_six_twelve = (ImageView) window.findViewById(R.id.image_select_six_twelve);
        image_select_twelve_eighteen = (ImageView) window.findViewById(R.id.image_select_twelve_eighteen);
        image_select_eighteen_zero = (ImageView) window.findViewById(R.id.image_select_eighteen_zero);
        tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        tv_centre_cancle = (TextView) window.findViewById(R.id.tv_centre_cancle);
        tv_ensure = (TextView) window.findViewById(R.id.tv_ensure);
        tv_gaotie = (TextView) window.findViewById(R.id.tv_gaotie);
        tv_dongche = (TextView) window.findViewById(R.id.tv_dongche);
        tv_putong = (TextView) window.findViewById(R.id.tv_putong);
        tv_qita = (TextView) window.findViewById(R.id.tv_qita);
        tv_select_one_six = (TextView) window.findViewById(R.id.tv_select_one_six);
        tv_select_six_twelve = (TextView) window.findViewById(R.id.tv_select_six_twelve);
        tv_select_twelve_eighteen = (TextView) window.findViewById(R.id.tv_select_twelve_eighteen);
        tv_select_eighteen_zero = (TextView) window.findViewById(R.id.tv_select_eighteen_zero);
        gridview_from_station = (WrapHeightGridView) window.findViewById(R.id.gridview_from_station);
        gridview_arrive_station = (WrapHeightGridView) window.findViewById(R.id.gridview_arrive_station);

        rl_gaotie = (RelativeLayout) window.findViewById(R.id.rl_gaotie);
        rl_dongche = (RelativeLayout) window.findViewById(R.id.rl_dongche);
        rl_putong = (RelativeLayout) window.findViewById(R.id.rl_putong);
        rl_qita = (RelativeLayout) window.findViewById(R.id.rl_qita);
        rl_center_cancle = (RelativeLayout) window.findViewById(R.id.rl_center_cancle);
        rl_one_six = (RelativeLayout) window.findViewById(R.id.rl_one_six);
        rl_six_twelve = (RelativeLayout) window.findViewById(R.id.rl_six_twelve);
        rl_twelve_eighteen = (RelativeLayout) window.findViewById(R.id.rl_twelve_eighteen);
        rl_eighteen_zero = (RelativeLayout) window.findViewById(R.id.rl_eighteen_zero);


        tv_cancle.setOnClickListener(this);
        rl_center_cancle.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        rl_gaotie.setOnClickListener(this);
        rl_dongche.setOnClickListener(this);
        rl_putong.setOnClickListener(this);
        rl_qita.setOnClickListener(this);
        rl_one_six.setOnClickListener(this);
        rl_six_twelve.setOnClickListener(this);
        rl_twelve_eighteen.setOnClickListener(this);
        rl_eighteen_zero.setOnClickListener(this);

        // Station lists are filled from the fragment's full list, not the filtered one, so every
        // station stays selectable after filtering.
        fromStation.clear();
        arriveStation.clear();
        for (int i = 0; i < view.allTrainList.size(); i++) {
            fromStation.add(view.allTrainList.get(i).getFromStation());
            arriveStation.add(view.allTrainList.get(i).getArriveStation());
        }

        // removeDuplicate keeps the first occurrence of each name, so the grid shows stations in
        // the order of their first train.
        adapter.setData(removeDuplicate(fromStation));
        gridview_from_station.setAdapter(adapter);


        arriveAdapter.setData(removeDuplicate(arriveStation));
        gridview_arrive_station.setAdapter(arriveAdapter);

        //isOrGDisChecked
        if (SharedPreferencesUtils.getOrderData(view.mContext, "GDisChecked").equals("1")) {
            trainType.add("G");
            image_select_gaotie.setImageResource(R.mipmap.select_yes);
            isGaotie = true;
            mTextList.add(tv_gaotie);
            mImageList.add(image_select_gaotie);

            trainType.add("D");
            image_select_dongche.setImageResource(R.mipmap.select_yes);
            isDongche = true;
            mTextList.add(tv_dongche);
            mImageList.add(image_select_dongche);
            needImageList.clear();
            needTextList.clear();
            needTextList.addAll(mTextList);
            needImageList.addAll(mImageList);
            needTrainType.addAll(trainType);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The old list is emptied before being replaced by the list stored under
        // "trainListResponse".
        if (null != trainListResponseList && trainListResponseList.size() != 0) {
            trainListResponseList.clear();
        }
        trainListResponseList = SharedPreferencesUtils.getDataList(context, TrainListResponse.class, "trainListResponse");
        // A new adapter on each show; tv_ensure puts the filtered trains into it.
        trainListAdapter = new TrainListAdapter(context);

        // Unticks every pending option first, since onStart then retints only the committed ones;
        // mImageList is read by the index of mTextList because the two lists grow and shrink
        // together.
        if (mTextList.size() != 0) {
            for (int i = 0; i < mTextList.size(); i++) {
                mImageList.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
            }
        }
        trainType.clear();
        trainType.addAll(needTrainType);
        trainTime.clear();
        trainTime.addAll(needTrainTime);
        mTextList.clear();
        mTextList.addAll(needTextList);
        mImageList.clear();
        mImageList.addAll(needImageList);
        // Each flag is derived from the restored image list, so a later tap on an option toggles
        // from the committed state rather than from leftover pending state.
        isGaotie = needImageList.contains(image_select_gaotie);
        isDongche = needImageList.contains(image_select_dongche);
        isPutong = needImageList.contains(image_select_putong);
        isQita = needImageList.contains(image_select_qita);
        isOneSix = needImageList.contains(image_select_one_six);
        isSixTwelve = needImageList.contains(image_select_six_twelve);
        isTwelveEighteen = needImageList.contains(image_select_twelve_eighteen);
        isEighteenZero = needImageList.contains(image_select_eighteen_zero);
        if (needTextList.size() != 0) {
            for (int i = 0; i < needTextList.size(); i++) {
                needImageList.get(i).setImageResource(R.mipmap.select_yes);
            }
        }

        // A station ticked or unticked since the last confirm is tapped back through its own cell,
        // so the adapters' station lists hold the committed stations again.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Clicking happens only when pending and committed membership differ; e.g. a station
            // ticked after the last confirm but not confirmed is in trainStation but not in
            // needTrainFromStation, so one click removes it. getChildAt(i) takes the grid's child
            // at position i as the cell of item i.
            if (adapter.trainStation.contains(adapter.data.get(i)) != needTrainFromStation.contains(adapter.data.get(i))) {
                gridview_from_station.getChildAt(i).findViewById(R.id.rl_content).performClick();
            }
        }
        for (int i = 0; i < arriveAdapter.getCount(); i++) {
            if (arriveAdapter.trainArriveStation.contains(arriveAdapter.data.get(i)) != needTrainArriveStation.contains(arriveAdapter.data.get(i))) {
                gridview_arrive_station.getChildAt(i).findViewById(R.id.rl_content).performClick();
            }
        }

        //出发车站
        if (adapter.trainStation.size() != 0) {
            int j;
            List<TextView> tvList = new ArrayList<>();
            List<ImageView> imgList = new ArrayList<>();
            for (int i = 0; i < adapter.trainStation.size(); i++) {
                j = 0;
                for (; j < needTrainFromStation.size(); j++) {
                    if (adapter.trainStation.get(i).equals(needTrainFromStation.get(j))) {
                        break;
                    }
                }
                // j reaching the list size means the inner loop found no equal committed station.
                if (j >= needTrainFromStation.size()) {
                    tvList.add(adapter.seceltFromText.get(i));
                    imgList.add(adapter.selectFromImage.get(i));
                }
            }

            for (int k = 0; k < tvList.size(); k++) {
                imgList.get(k).setImageResource(R.mipmap.select_a0a4a8solid);
            }
        }
        // When stations are committed and the adapter holds selected cells, every selected cell
        // image is ticked and the adapter is told to redraw.
        if (needTrainFromStation.size() != 0 && adapter.seceltFromText.size() != 0) {
            for (int i = 0; i < adapter.seceltFromText.size(); i++) {
                adapter.selectFromImage.get(i).setImageResource(R.mipmap.select_yes);
                adapter.notifyDataSetChanged();
            }
        }
        //到达车站
        if (arriveAdapter.trainArriveStation.size() != 0) {
            int j;
            List<TextView> tvAList = new ArrayList<>();
            List<ImageView> imgAList = new ArrayList<>();
            for (int i = 0; i < arriveAdapter.trainArriveStation.size(); i++) {
                j = 0;
                for (; j < needTrainArriveStation.size(); j++) {
                    if (arriveAdapter.trainArriveStation.get(i).equals(needTrainArriveStation.get(j))) {
                        break;
                    }
                }
                if (j >= needTrainArriveStation.size()) {
                    tvAList.add(arriveAdapter.seceltArriveText.get(i));
                    imgAList.add(arriveAdapter.selectArriveImage.get(i));
                }
            }

            for (int k = 0; k < tvAList.size(); k++) {
                imgAList.get(k).setImageResource(R.mipmap.select_a0a4a8solid);
            }
        }
        if (needTrainArriveStation.size() != 0 && arriveAdapter.seceltArriveText.size() != 0) {
            for (int i = 0; i < arriveAdapter.seceltArriveText.size(); i++) {
                arriveAdapter.selectArriveImage.get(i).setImageResource(R.mipmap.select_yes);
                arriveAdapter.notifyDataSetChanged();
            }
        }

        // The grids' own click, press and enabled state are turned off; station toggling goes
        // through each cell's rl_content, as the restore loops above use.
        gridview_from_station.setClickable(false);
        gridview_from_station.setPressed(false);
        gridview_from_station.setEnabled(false);
        gridview_arrive_station.setClickable(false);
        gridview_arrive_station.setPressed(false);
        gridview_arrive_station.setEnabled(false);
    }

    /**********************去重***********************/
    public List<String> removeDuplicate(List<String> stations) {
        // LinkedHashSet drops repeats but keeps first-seen order; e.g. [A, B, A] becomes [A, B].
        // The passed list itself is emptied and refilled, so the caller's list is changed in place
        // and also returned.
        Set set = new LinkedHashSet<String>();
        set.addAll(stations);
        stations.clear();
        stations.addAll(set);
        return stations;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Closes without committing; pending edits are undone by the next onStart.
                dismiss();
                break;

            case R.id.tv_ensure:
                try {

                    // Commit step: the committed lists are emptied and refilled from the pending
                    // state, so a confirm with nothing ticked commits empty lists.
                    needTrainType.clear();

                    needTrainTime.clear();

                    needImageList.clear();

                    needTextList.clear();

                    needTrainFromStation.clear();

                    needTrainArriveStation.clear();


                    needTextList.addAll(mTextList);
                    needImageList.addAll(mImageList);
                    needTrainType.addAll(trainType);
                    needTrainTime.addAll(trainTime);
                    needTrainFromStation.addAll(adapter.trainStation);
                    needTrainArriveStation.addAll(arriveAdapter.trainArriveStation);
                    List<TrainListResponse> responses = new ArrayList<>();

                    // Sets the fragment's filter indicator from the committed lists read through
                    // the fragment's dialog reference: shown and blue when any list is non-empty,
                    // hidden and gray when all four are empty.
                    if (view.dialog.needTrainType.size() != 0 || view.dialog.needTrainTime.size() != 0 ||
                            view.dialog.needTrainFromStation.size() != 0 || view.dialog.needTrainArriveStation.size() != 0) {
                        view.head_item_unread.setVisibility(View.VISIBLE);
                        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                        view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                    }

                    if (view.dialog.needTrainType.size() == 0 && view.dialog.needTrainTime.size() == 0 &&
                            view.dialog.needTrainFromStation.size() == 0 && view.dialog.needTrainArriveStation.size() == 0) {
                        view.head_item_unread.setVisibility(View.GONE);
                        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
                        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
                    }


                    // Any committed type turns the indicator on. Each code then either stores "1"
                    // under GDisChecked (codes containing G or D) or clears the key, in list
                    // order; e.g. with [G, D] the stored value ends as "1".
                    if (needTrainType.size() != 0) {
                        view.head_item_unread.setVisibility(View.VISIBLE);
                        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                        view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                        for (String typeStr : needTrainType) {
                            if (typeStr.contains("G") || typeStr.contains("D")) {
                                SharedPreferencesUtils.putOrderData(view.mContext, "GDisChecked", "1");
                            } else {
                                SharedPreferencesUtils.clear(view.mContext, "GDisChecked");
                            }
                        }
                    } else {
                        SharedPreferencesUtils.clear(view.mContext, "GDisChecked");
                    }
                    // With no criteria at all every train is shown unfiltered and the indicator is
                    // turned off.
                    if (needTrainType.size() == 0 &&
                            needTrainTime.size() == 0 && needTrainFromStation.size() == 0 && needTrainArriveStation.size() == 0) {
                        responses.addAll(view.allTrainList);
                        view.head_item_unread.setVisibility(View.GONE);
                        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
                        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
                    } else {
                        // A train is kept only if it passes all four checks; a check with an empty
                        // committed list passes every train, so e.g. only type G and no time or
                        // station keeps every train whose code contains G.
                        for (TrainListResponse train : view.allTrainList) {
                            boolean typeIscontains = checkTrainType(needTrainType, train.getTrainCode());
                            boolean timeIscontains = checkTrainTime(needTrainTime, train.getFromTime());
                            boolean fromIscontains = checkTrainStation(needTrainFromStation, train.getFromStation());
                            boolean arriveIscontains = checkTrainStation(needTrainArriveStation, train.getArriveStation());
                            if (typeIscontains && timeIscontains && fromIscontains && arriveIscontains) {
                                responses.add(train);
                            }
                        }
                    }

                    // The list view is shown first and hidden again below when no train passes,
                    // with the empty-state view shown instead.
                    view.listview_train.setVisibility(View.VISIBLE);

                    if (responses.size() != 0) {
                        view.ll_nocontent.setVisibility(View.GONE);
                        trainListAdapter.setData(responses);
                        view.listview_train.setAdapter(trainListAdapter);
                        view.adapter.notifyDataSetChanged();
                    } else {
                        view.listview_train.setVisibility(View.GONE);
                        view.ll_nocontent.setVisibility(View.VISIBLE);
                    }
                    // The fragment's current list becomes the filtered result, or an empty list
                    // when nothing matched.
                    view.trainListResponseList = responses;
                } catch (Exception e) {
                    // Any failure in the commit is logged only; the dialog still closes below.
                    FeibaLog.e(e.getMessage(), e);
                }
                dismiss();
                break;

            case R.id.rl_gaotie:
                if (!isGaotie) {
                    // "G" is added once per tick and removed once per untick; List.remove(Object)
                    // drops only the first equal entry, and the flag keeps add and remove in step.
                    trainType.add("G");
                    image_select_gaotie.setImageResource(R.mipmap.select_yes);
                    isGaotie = true;
                    mTextList.add(tv_gaotie);
                    mImageList.add(image_select_gaotie);
                } else {
                    trainType.remove("G");
                    image_select_gaotie.setImageResource(R.mipmap.select_a0a4a8solid);
                    isGaotie = false;
                    mTextList.remove(tv_gaotie);
                    mImageList.remove(image_select_gaotie);
                }
                break;

            case R.id.rl_dongche:
                if (!isDongche) {
                    trainType.add("D");
                    image_select_dongche.setImageResource(R.mipmap.select_yes);
                    isDongche = true;
                    mTextList.add(tv_dongche);
                    mImageList.add(image_select_dongche);
                } else {
                    trainType.remove("D");
                    image_select_dongche.setImageResource(R.mipmap.select_a0a4a8solid);
                    isDongche = false;
                    mTextList.remove(tv_dongche);
                    mImageList.remove(image_select_dongche);
                }
                break;

            case R.id.rl_putong:
                if (!isPutong) {
                    // The putong option stands for three code letters, added together and removed
                    // together.
                    trainType.add("Z");
                    trainType.add("T");
                    trainType.add("K");
                    image_select_putong.setImageResource(R.mipmap.select_yes);
                    isPutong = true;
                    mTextList.add(tv_putong);
                    mImageList.add(image_select_putong);
                } else {
                    trainType.remove("Z");
                    trainType.remove("T");
                    trainType.remove("K");
                    image_select_putong.setImageResource(R.mipmap.select_a0a4a8solid);
                    isPutong = false;
                    mTextList.remove(tv_putong);
                    mImageList.remove(image_select_putong);
                }
                break;

            case R.id.rl_qita:
                if (!isQita) {
                    // The qita option stands for the two letters L and Y.
                    trainType.add("L");
                    trainType.add("Y");
                    image_select_qita.setImageResource(R.mipmap.select_yes);
                    isQita = true;
                    mTextList.add(tv_qita);
                    mImageList.add(image_select_qita);
                } else {
                    trainType.remove("L");
                    trainType.remove("Y");
                    image_select_qita.setImageResource(R.mipmap.select_a0a4a8solid);
                    isQita = false;
                    mTextList.remove(tv_qita);
                    mImageList.remove(image_select_qita);
                }
                break;

            // Reset step: clears all pending flags, ticks, codes, times and adapter station lists,
            // and removes the stored GDisChecked flag. The committed need* lists stay unchanged
            // until tv_ensure is pressed; onStart restores them if the dialog closes unconfirmed.
            case R.id.rl_center_cancle:

                isGaotie = false;
                isDongche = false;
                isPutong = false;
                isQita = false;
                isOneSix = false;
                isSixTwelve = false;
                isTwelveEighteen = false;
                isEighteenZero = false;

                if (null != mTextList && mTextList.size() != 0) {
                    for (int i = 0; i < mTextList.size(); i++) {
                        // Images are reset by index over mImageList using the size of mTextList,
                        // which matches because the two lists are kept in step.
                        mImageList.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
                    }
                }
                if (null != needTextList && needTextList.size() != 0) {
                    for (int i = 0; i < needTextList.size(); i++) {
                        needImageList.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
                    }
                }
                // Station ticks are reset through the adapters' selected-cell lists; any exception
                // here is logged so that the pending lists below are still cleared.
                try {
                    if (null != adapter.seceltFromText && adapter.seceltFromText.size() != 0) {
                        // The loop bound is taken from a copy of the selected-text list, and the
                        // image list is indexed with the same positions.
                        List<TextView> tempTv = new ArrayList<>();
                        tempTv.addAll(adapter.seceltFromText);
                        for (int i = 0; i < tempTv.size(); i++) {
                            adapter.selectFromImage.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (null != arriveAdapter.seceltArriveText && arriveAdapter.seceltArriveText.size() != 0) {
                        List<TextView> tempTvArrive = new ArrayList<>();
                        tempTvArrive.addAll(arriveAdapter.seceltArriveText);
                        for (int i = 0; i < tempTvArrive.size(); i++) {
                            arriveAdapter.selectArriveImage.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
                            arriveAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                trainType.clear();
                trainTime.clear();
                mTextList.clear();
                mImageList.clear();
                // Emptying the adapters' station lists makes the pending station selection empty;
                // tv_ensure would then commit no station criteria.
                adapter.trainStation.clear();
                arriveAdapter.trainArriveStation.clear();
                // Removing the preference here means a newly created dialog starts without the G/D
                // preset even if this reset is never confirmed.
                SharedPreferencesUtils.clear(view.mContext, "GDisChecked");
                break;

            case R.id.rl_one_six:
                if (!isOneSix) {
                    // Band strings must keep the "HH:MM-HH:MM" form because checkTrainTime splits
                    // them on "-" and drops the colons; this one becomes 0 to 600.
                    trainTime.add("00:00-06:00");
                    image_select_one_six.setImageResource(R.mipmap.select_yes);
                    isOneSix = true;
                    mTextList.add(tv_select_one_six);
                    mImageList.add(image_select_one_six);
                } else {
                    trainTime.remove("00:00-06:00");
                    image_select_one_six.setImageResource(R.mipmap.select_a0a4a8solid);
                    isOneSix = false;
                    mTextList.remove(tv_select_one_six);
                    mImageList.remove(image_select_one_six);
                }
                break;

            case R.id.rl_six_twelve:
                if (!isSixTwelve) {
                    // Becomes 600 to 1200 in checkTrainTime; both ends are inclusive, so a 06:00
                    // departure also falls in the 00:00-06:00 band.
                    trainTime.add("06:00-12:00");
                    image_select_six_twelve.setImageResource(R.mipmap.select_yes);
                    isSixTwelve = true;
                    mTextList.add(tv_select_six_twelve);
                    mImageList.add(image_select_six_twelve);
                } else {
                    trainTime.remove("06:00-12:00");
                    image_select_six_twelve.setImageResource(R.mipmap.select_a0a4a8solid);
                    isSixTwelve = false;
                    mTextList.remove(tv_select_six_twelve);
                    mImageList.remove(image_select_six_twelve);
                }
                break;

            case R.id.rl_twelve_eighteen:
                if (!isTwelveEighteen) {
                    trainTime.add("12:00-18:00");
                    image_select_twelve_eighteen.setImageResource(R.mipmap.select_yes);
                    isTwelveEighteen = true;
                    mTextList.add(tv_select_twelve_eighteen);
                    mImageList.add(image_select_twelve_eighteen);
                } else {
                    trainTime.remove("12:00-18:00");
                    image_select_twelve_eighteen.setImageResource(R.mipmap.select_a0a4a8solid);
                    isTwelveEighteen = false;
                    mTextList.remove(tv_select_twelve_eighteen);
                    mImageList.remove(image_select_twelve_eighteen);
                }
                break;

            case R.id.rl_eighteen_zero:
                if (!isEighteenZero) {
                    // Becomes 1800 to 2400, so every time of day from 18:00 up to 24:00 falls
                    // inside this band.
                    trainTime.add("18:00-24:00");
                    image_select_eighteen_zero.setImageResource(R.mipmap.select_yes);
                    isEighteenZero = true;
                    mTextList.add(tv_select_eighteen_zero);
                    mImageList.add(image_select_eighteen_zero);
                } else {
                    trainTime.remove("18:00-24:00");
                    image_select_eighteen_zero.setImageResource(R.mipmap.select_a0a4a8solid);
                    isEighteenZero = false;
                    mTextList.remove(tv_select_eighteen_zero);
                    mImageList.remove(image_select_eighteen_zero);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 按车票类型进行筛选
     */
    public boolean checkTrainType(List<String> needTrainType, String trainType) {
        // Matches when the train code contains any committed letter anywhere in the string, e.g.
        // "G1234" matches "G". A match also switches the fragment's indicator to its active look.
        // An empty or null list passes every train.
        if (null != needTrainType && needTrainType.size() != 0) {
            for (String typeStr : needTrainType) {
                if (trainType.contains(typeStr)) {
                    view.head_item_unread.setVisibility(View.VISIBLE);
                    view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                    view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 按出发时间段进行筛选
     *
     * @param time 发车时间
     */

    public boolean checkTrainTime(List<String> needTrainTime, String time) {
        // Each band such as "12:00-18:00" becomes the numbers 1200 and 1800; the departure string
        // returned by TimeUtils.subTime has its colons removed and is parsed the same way, e.g.
        // "14:30" gives 1430, which lies inside. The first matching band returns true and sets the
        // active indicator.
        if (null != needTrainTime && needTrainTime.size() != 0) {
            for (String timeStr : needTrainTime) {
                String subStart = timeStr.split("-")[0];
                String subEnd = timeStr.split("-")[1];
                // Integer.parseInt throws NumberFormatException if the string left after removing
                // colons is not a plain integer; the caller in tv_ensure catches it, and the
                // dialog closes without finishing the filter.
                Integer sub = Integer.parseInt(TimeUtils.subTime(time).replace(":", ""));
                if (sub >= Integer.parseInt(subStart.replace(":", ""))
                        && sub <= Integer.parseInt(subEnd.replace(":", ""))) {
                    view.head_item_unread.setVisibility(View.VISIBLE);
                    view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                    view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 发车车站/到达车站
     */
    public boolean checkTrainStation(List<String> needTrainStation, String station) {
        // Exact, case-sensitive name match against any committed station, used for both departure
        // and arrival; an empty or null list passes every train, and a match sets the active
        // indicator.
        if (null != needTrainStation && needTrainStation.size() != 0) {
            for (String fromSation : needTrainStation) {
                if (fromSation.equals(station)) {
                    view.head_item_unread.setVisibility(View.VISIBLE);
                    view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                    view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }
}
