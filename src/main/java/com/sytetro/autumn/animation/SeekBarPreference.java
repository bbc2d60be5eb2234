/*
 * Dialog preference that lets the user pick an integer from 0 to 80 with a slider, defaulting to
 * 20. Opening the dialog reads the stored value and places it on the slider as an offset from the
 * minimum. Each slider move updates the pending value and its label. Only a positive close stores
 * that value and notifies listeners.
 */
package com.sytetro.autumn.animation;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytetro.autumn.R;

public final class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

    private static final int DEFAULT_MIN_VALUE = 0;
    private static final int DEFAULT_MAX_VALUE = 80;
    private static final int DEFAULT_CURRENT_VALUE = 20;

    private final int mMinValue;
    private final int mMaxValue;
    private final int mDefaultValue;
    private int mCurrentValue;

    private SeekBar mSeekBar;
    private TextView mValueText;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);


        // attrs go only to the superclass, so the range and default always come from the constants
        // above.
        mMinValue = DEFAULT_MIN_VALUE;
        mMaxValue = DEFAULT_MAX_VALUE;
        mDefaultValue = DEFAULT_CURRENT_VALUE;
    }

    @Override
    protected View onCreateDialogView() {
        mCurrentValue = getPersistedInt(mDefaultValue);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_slider, null);

        TextView minValueText = layout.findViewById(R.id.min_value);
        minValueText.setText(Integer.toString(mMinValue));

        TextView maxValueText = layout.findViewById(R.id.max_value);
        maxValueText.setText(Integer.toString(mMaxValue));

        mSeekBar = layout.findViewById(R.id.seek_bar);
        // SeekBar progress starts at 0, so the bar holds offsets from the minimum: with 0..80, a
        // stored 20 sits at progress 20.
        mSeekBar.setMax(mMaxValue - mMinValue);
        mSeekBar.setProgress(mCurrentValue - mMinValue);
        mSeekBar.setOnSeekBarChangeListener(this);

        mValueText = layout.findViewById(R.id.current_value);
        mValueText.setText(Integer.toString(mCurrentValue));

        return layout;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            // On cancel the new value stays in memory but is not stored, and the next opening
            // reloads it from storage.
            if (shouldPersist()) persistInt(mCurrentValue);
            notifyChanged();
        }
    }

    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
        // Adding the minimum turns the bar offset back into a value. mValueText is set in
        // onCreateDialogView, which must have run first.
        mCurrentValue = mMinValue + value;
        mValueText.setText(Integer.toString(mCurrentValue));
    }

    public void onStartTrackingTouch(SeekBar seek) {
    }

    public void onStopTrackingTouch(SeekBar seek) {
    }
}
