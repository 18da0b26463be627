/*
 * Dialog for editing a delivery time and a delivery fee. Initial values come from the deliveryTax
 * and deliveryTime arguments. Two cyclic wheels, plus up and down buttons, keep the hour and min
 * fields in step with what is shown. On confirm, the time and the fee text go to the
 * DeliverySettings callback, which must be set through settings() before the confirm button is
 * pressed.
 */
package com.zensanex.distribuidora.order;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.solvevo.adapter.NumericRangeWheelAdapter;
import com.solvevo.adapter.NumericWheelAdapter;
import com.solvevo.view.WheelView;
import com.solvevo.wheellistener.OnWheelScrollListener;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;
import com.zensanex.distribuidora.commoms.util.MoneyText;
import com.zensanex.distribuidora.order.util.Util;

public class DeliverySettingsDialog extends DialogFragment{

    private DeliverySettings deliverySettings;
    /**
     * Hour wheel index; the adapter offers only 0 and 1.
     */
    private long hour;
    /**
     * Minutes, always stored as minute-wheel index times 10.
     */
    private long min;
    private String deliveryFee;
    /**
     * Argument minutes converted to milliseconds, later split back into hour and min in
     * onCreateView.
     */
    private long deliveryTime;

    public void settings(DeliverySettings deliverySettings){
        this.deliverySettings = deliverySettings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            deliveryFee = getArguments().getString("deliveryTax");
        }
        if (getArguments() != null){
            deliveryTime = Util.minutesToMillis(getArguments().getLong("deliveryTime"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.delivery_time, container, false);
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        EditText editText = (EditText)view.findViewById(R.id.taxa);
        editText.addTextChangedListener(new MoneyText(editText));
        // An absent or empty fee shows 0,00, using a comma as the decimal separator.
        editText.setText(deliveryFee == null || deliveryFee.equals("") ? "0,00" : deliveryFee);
        view.findViewById(R.id.close_dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        view.findViewById(R.id.btn_back_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fee is read back as the formatted text in the field, not as a number.
                String taxa = ((EditText)getView().findViewById(R.id.taxa)).getText().toString();
                // hour and min are turned into milliseconds here, and saveTime converts them back
                // to minutes for the callback, the same unit the deliveryTime argument uses.
                saveTime(Util.fromTimeToMillis(hour, min));
                saveTax(taxa);

                closeDialog();
            }
        });

        View.OnClickListener increaseDecrease = new View.OnClickListener() {
            @Override
            public void onClick(View vw) {
                // The wheels are looked up on each click and the fields are refreshed from the
                // wheel's new position. For example, minute_up from index 2 sets min to 30.
                WheelView hourWheel = (WheelView)view.findViewById(R.id.hour);
                WheelView minWheel = (WheelView)view.findViewById(R.id.mins);

                switch (vw.getId()){
                    case R.id.hour_up:
                        hourWheel.setCurrentItem(hourWheel.getCurrentItem()+1);
                        hour = hourWheel.getCurrentItem();
                        break;
                    case R.id.hour_down:
                        hourWheel.setCurrentItem(hourWheel.getCurrentItem()-1);
                        hour = hourWheel.getCurrentItem();
                        break;
                    case R.id.minute_up:
                        minWheel.setCurrentItem(minWheel.getCurrentItem()+1);
                        min = minWheel.getCurrentItem()*10;
                        break;
                    case R.id.minute_down:
                        minWheel.setCurrentItem(minWheel.getCurrentItem()-1);
                        min = minWheel.getCurrentItem()*10;
                        break;
                }
            }
        };

        view.findViewById(R.id.hour_up).setOnClickListener(increaseDecrease);
        view.findViewById(R.id.hour_down).setOnClickListener(increaseDecrease);
        view.findViewById(R.id.minute_up).setOnClickListener(increaseDecrease);
        view.findViewById(R.id.minute_down).setOnClickListener(increaseDecrease);

        final WheelView hours = (WheelView)view.findViewById(R.id.hour);
        hours.setViewAdapter(new NumericWheelAdapter(ZensanexApplication.getAppContext(), 0, 1, "%02d"));
        hours.setCyclic(true);

        final WheelView mins = (WheelView)view.findViewById(R.id.mins);
        mins.setViewAdapter(new NumericRangeWheelAdapter(ZensanexApplication.getAppContext(), 60, 0,10 ));
        mins.setCyclic(true);

        // Both wheels start at 0, so hour and min, which default to 0, match the display when no
        // deliveryTime argument is given.
        hours.setCurrentItem(0);
        mins.setCurrentItem(0);

        if (getArguments()  != null) {
            if (getArguments().containsKey("deliveryTime")) {
                hour = Util.getHourFromMillis(deliveryTime);
                min = Util.getMinFromMillis(deliveryTime);

                hours.setCurrentItem((int)hour);
                // The int cast binds before the division, so 35 minutes gives index 3 and is
                // confirmed as 30 unless the user changes it.
                mins.setCurrentItem((int)min/10);

            }
        }

        // Scrolling changes the wheels without the buttons, so the fields are re-read once a
        // scroll settles; otherwise confirm would send stale values.
        OnWheelScrollListener onWheelScrollListener = new OnWheelScrollListener(){
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                hour = hours.getCurrentItem();
                min = mins.getCurrentItem()*10;
            }
        };

        hours.addScrollingListener(onWheelScrollListener);
        mins.addScrollingListener(onWheelScrollListener);
        return view;

    }

    /**
     * Dismisses the dialog, then hides any keyboard the fee field opened.
     */
    private void closeDialog(){
        dismiss();
        com.zensanex.distribuidora.commoms.util.Util.dismissKeyboard(getActivity());
    }

    private void saveTime(long time){
        deliverySettings.sendDeliveryTime(Util.millisToMinutes(time));
    }

    /**
     * Empty fee text is not sent, so the callback keeps its previous fee.
     */
    private void saveTax(String tax){
        if (!tax.equals("")){
            deliverySettings.sendDeliveryTax(tax);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty layout is only a placeholder; DialogFragment replaces it with the view from
        // onCreateView.
        final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);

        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Sized in pixels as the screen minus 25 wide and minus 280 tall, with a transparent
        // background so the inflated layout supplies the visible frame.
        int width = size.x - 25;
        int height = size.y - 280;
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Back and outside taps are ignored, so only the close and confirm buttons end the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Receives results from the dialog: sendDeliveryTime gets minutes and sendDeliveryTax gets the
     * fee text as typed.
     */
    public interface DeliverySettings{
        void sendOffer();
        void sendDeliveryTime(long time);
        void sendDeliveryTax(String tax);
    }
}
