package com.beltetec.reader.ui.widget.readBookView;

/**
 * A touch as the page-turn renders read it. The action is 0 for down, 1 for move and 2 for up.
 */
public class AnimationEvent {

    public static final int ACTION_DOWN = 0;
    public static final int ACTION_MOVE = 1;
    public static final int ACTION_UP = 2;

    private int action;
    private float x;
    private float y;

    public AnimationEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int getAction() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
