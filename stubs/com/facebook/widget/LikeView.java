package com.facebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the Facebook SDK 3 like button, which cannot be had here: a plain placeholder "Like" box. */
public class LikeView extends TextView {
	public enum HorizontalAlignment { LEFT }
	public enum Style { BOX_COUNT }

	public LikeView(Context context) {
		super(context);
		setText("Like");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(59, 89, 152));
	}

	public void setObjectId(String objectId) { setContentDescription("Like " + objectId); }
	public void setHorizontalAlignment(HorizontalAlignment alignment) { setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); }

	/** The placeholder has one look, whatever the style. */
	public void setLikeViewStyle(Style style) { }
}
