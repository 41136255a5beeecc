/*
 * Registers one rectangle render node, whose paint carries the transition shader, with the base
 * ambient effect.
 */
package com.vivo.systemlighteffect.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.cymetia.TransitionShaders;

import app.render2.RenderTree;

import effect.BaseAmbientEffect;

import log.util.FreLog;

public class TextTransitionEffect extends BaseAmbientEffect {

  public TextTransitionEffect(Context context) {
    super(context);
    Paint paint = new Paint();
    paint.setShader(TransitionShaders.createTransitionShader());
    addNode(new TextDrawer(paint));
  }

  final class TextDrawer extends RenderTree.RectNode {

    public TextDrawer(Paint paint) {
      super(paint);
    }

    @Override
    public final void drawContent(Canvas canvas) {
      // Builds a local semi-transparent green paint, then logs the time elapsed within this call,
      // the node size and the switch value; no canvas draw call is made.
      Paint paint = new Paint();
      long currentTime = System.currentTimeMillis();
      int drawSwitch = 0;
      paint.setColor(0x8000FF00);
      FreLog.logInfo("TextTransitionEffect", "onDraw: du=" + (System.currentTimeMillis() - currentTime) + ", w=" + getWidth() + ", h=" + getHeight() + ", drawSwitch=" + drawSwitch);
    }
  }
}
