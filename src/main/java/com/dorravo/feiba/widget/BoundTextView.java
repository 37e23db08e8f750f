/*
 * TextView that draws a white vertical line along its left edge and then draws its normal content.
 * The stroke width is the common_marg_twopx dimension in pixels, stored by the constructor that
 * takes an AttributeSet, which is the one used by XML inflation.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class BoundTextView  extends TextView{
	
	private Context context;
	private int spacingInPixels;
	private int sroke_width;

	public BoundTextView(Context context) {
		super(context);
		this.context = context;
		context.getResources().getDimensionPixelSize(R.dimen.common_marg_twopx);
	}
	
	
	public BoundTextView(Context context, AttributeSet atts){
		super(context, atts);
		this.context = context;
		spacingInPixels = this.context.getResources().getDimensionPixelSize(R.dimen.common_marg_twopx);
		sroke_width = spacingInPixels;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(spacingInPixels);
		paint.setColor(Color.WHITE);
	    // The line sits at x 0, so only half of the centred stroke falls inside the view. It runs
	    // one stroke width past the bottom edge.
	    canvas.drawLine(0,0,0,this.getHeight()+sroke_width,paint);
		// Drawing the line before super puts the text on top of it.
		super.onDraw(canvas);
	}

}
