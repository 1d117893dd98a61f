package com.melreza.xch.utils;

import android.view.animation.Interpolator;

/**
 * Springy ease-out: overshoots and wobbles around the end value, dying out by t = 1.
 */
public class JellyInterpolator implements Interpolator {

    private static final float DAMPING = 6f;
    private static final float WOBBLES = 2f;

    @Override
    public float getInterpolation(float input) {
        return (float) (1 - Math.exp(-DAMPING * input) * Math.cos(2 * Math.PI * WOBBLES * input));
    }
}
