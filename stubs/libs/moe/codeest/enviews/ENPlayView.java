// Stand-in for ENViews' ENPlayView: a plain play triangle in place of the animated play button.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENPlayView(Context context) {
        super(context);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Path play = new Path();
        play.moveTo(w / 4f, h / 5f);
        play.lineTo(w * 4 / 5f, h / 2f);
        play.lineTo(w / 4f, h * 4 / 5f);
        play.close();
        // Colour is fixed here; ENViews reads its line colour from XML attributes.
        paint.setColor(0xCC333333);
        canvas.drawPath(play, paint);
    }
}
