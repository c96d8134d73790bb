/*
 * Runs its block once on a new thread when started; the block's result is dropped and nothing here
 * catches what it throws.
 */
package app.concurrent;

import kotlin.jvm.functions.Function0;

/**
 * A thread that runs one block.
 */
public final class BackgroundThread extends Thread {
    public final Function0<?> block;

    public BackgroundThread(Function0<?> block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.invoke();
    }
}
