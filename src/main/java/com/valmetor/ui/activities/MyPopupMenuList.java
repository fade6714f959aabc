/*
 * Builds a full-width popup whose white vertical layout holds a row of two centered text buttons
 * above a one-column grid of items, which BodyAdapterList fills from the given names and bitmaps.
 * The constructor measures the content against the screen size to cap the popup's height. It makes
 * the popup focusable so the content view gets key events, and the menu key closes it. Each button
 * calls addTabList or removeTabList on the given context, which must be a MainActivity for the
 * cast to work, and then dismisses the popup.
 */
package com.valmetor.ui.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvinix.R;

import java.util.List;

public class MyPopupMenuList extends PopupWindow {

    private LinearLayout linearLayout;
    private GridView gv_body;

    private BodyAdapterList bodyAdapter;

    /**
     * Both indexes start at 0 and nothing shown changes them, so the slide offset built in
     * divisionTran is 0.
     */
    private int currentIndex = 0;
    private int preIndex = 0;
    private int screenWidth = 0;
    private int screenHeight = 0;

    private Context context;
    public MyPopupMenuList(final Context context, List<String> item_names, List<Bitmap> item_images) {
        super(context);
        this.context = context;
        // Screen size is read once here and reused for measuring the content and for the thirds
        // used in divisionTran.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        bodyAdapter = new BodyAdapterList(context, item_names, item_images);
        gv_body = new GridView(context);

        gv_body.setNumColumns(1);
        gv_body.setBackgroundColor(Color.TRANSPARENT);
        gv_body.setVerticalSpacing(20);
        gv_body.setPadding(0, 20, 0, 10);
        gv_body.setAdapter(bodyAdapter);
        divisionTran(0);

        final TextView but1 = new TextView(context);
        but1.setText(R.string.home_menuadd);
        but1.setGravity(Gravity.CENTER);
        but1.setTextColor(Color.DKGRAY);
        // A weight of 1 on each button makes the two split the row's width equally.
        but1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1));
        but1.setId(1);

        final TextView but2 = new TextView(context);
        but2.setText(R.string.home_menudelete);
        but2.setGravity(Gravity.CENTER);
        but2.setTextColor(Color.DKGRAY);
        but2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1));
        but2.setId(2);

        LinearLayout relative = new LinearLayout(context);
        relative.setOrientation(LinearLayout.HORIZONTAL);
        relative.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));


        relative.addView(but1);
        relative.addView(but2);

        linearLayout.setBackgroundColor(Color.WHITE);
        relative.setPadding(0, 30, 0, 0);
        linearLayout.addView(relative);
        linearLayout.addView(gv_body);

        setContentView(linearLayout);


        setWidth(LayoutParams.FILL_PARENT);

        // The exact screen width and an AT_MOST screen height let the grid report its full content
        // height before the window exists.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        // Content taller than the screen height minus 160 is pinned to that height. For example,
        // on a 1920 px screen a 1900 px layout gets 1760 px, while a 900 px layout keeps
        // WRAP_CONTENT.
        setHeight(linearLayout.getMeasuredHeight() > screenHeight - 100 - 60 ?
                        screenHeight - 100 - 60 : LayoutParams.WRAP_CONTENT
        );

        setFocusable(true);

        // The layout must be able to hold focus in touch mode, or its OnKeyListener would never
        // receive the menu key.
        linearLayout.setFocusableInTouchMode(true);

        linearLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A menu key press sends both a down and an up event. The isShowing check lets
                // only the first one dismiss, and returning true consumes it so it is not passed
                // on.
                if (keyCode == KeyEvent.KEYCODE_MENU
                        && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        but2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) context).removeTabList();
                // Guarded so a tap arriving after the popup has already closed does not dismiss
                // twice.
                if (isShowing()) {
                    dismiss();
                }
            }

        });

        but1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((MainActivity) context).addTabList();

                if (isShowing()) {
                    dismiss();
                }
            }

        });

    }

    /**
     * Sizes a box to a third of the screen width and aligns it left for position 0, center for 1,
     * and right for any other value. It then starts a 200 ms horizontal slide on a new dark gray
     * TextView.
     */
    public void divisionTran(int position) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth / 3, LayoutParams.FILL_PARENT);

        // The slide starts (preIndex - currentIndex) thirds of the screen away and ends at 0. For
        // example, preIndex 2 and currentIndex 0 on a 1080 px screen start it 720 px to the right.
        Animation translateTextView =
                new TranslateAnimation((preIndex - currentIndex) * screenWidth / 3, 0, 0, 0);

        if (position == 0) { //left
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        } else if (position == 1) { //center
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else { //right
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }
        TextView line = new TextView(context);
        line.setBackgroundColor(Color.DKGRAY);
        translateTextView.setDuration(200);
        line.startAnimation(translateTextView);
    }

}
