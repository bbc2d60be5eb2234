package com.sytetro.autumn.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sytetro.autumn.R;

/**
 * <p>
 * A preference type that shows an icon next to the item.
 * </p>
 * <p>
 * The Icon is read from the styled attributes of the preference.
 * </p>
 */
public class IconPreferenceScreen extends Preference {

    /** The icon stored as a drawable. */
    private Drawable mIcon;

    /**
     * Specific constructor. Uses no default style.
     */
    public IconPreferenceScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Specific constructor. It gets the drawable from the attributes, to
     * assign it to the icon of the item.
     */
    public IconPreferenceScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.preference_icon);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconPreferenceScreen, defStyle, 0);
        // Index 0 is the only attribute in the styleable. If it is absent, mIcon stays null and
        // onBindView leaves the icon view unchanged.
        mIcon = a.getDrawable(0);
        a.recycle();
    }


    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        // The null check lets a layout without an icon view bind without failing.
        ImageView imageView = view.findViewById(R.id.icon);
        if (imageView != null && mIcon != null) {
            imageView.setImageDrawable(mIcon);
        }
    }

    @Override
    public void setIcon(Drawable icon) {
        // Notifies only on a real change, so setting the same icon again does not trigger a
        // rebind.
        if ((icon == null && mIcon != null) || (icon != null && !icon.equals(mIcon))) {
            mIcon = icon;
            notifyChanged();
        }
    }

    /**
     * @return The icon assigned for the item.
     */
    @Override
    public Drawable getIcon() {
        return mIcon;
    }
}
