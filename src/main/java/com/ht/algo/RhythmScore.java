/*
 * Passes the isSkip flag and the kps and ticks arrays to the native engine behind the inherited
 * handle and returns its int array; the engine is created with type 0 and fill off.
 */
package com.ht.algo;

/**
 * Engine to check the user Performance
 */
public class RhythmScore extends SEInterface {

    public RhythmScore() {
        super(0, false);
    }

    /**
     * 返回节奏评分的结果
     */
    public synchronized int[] checkNotes(int isSkip, int[] kps,int[] ticks) {
        return nativeCheckNotes(handle, isSkip, kps, ticks );
    }

    private static native int[] nativeCheckNotes(long handle, int isSkip, int[] kps,int[] ticks);
}
