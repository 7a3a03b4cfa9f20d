/*
 * A single shared instance holding settings that other code sets through plain setters; nothing
 * here reads or checks them.
 */
package com.autonavi.amapauto.framework;

/**
 * Run settings of the start-up accelerator: the native ABI, whether hooks are on, whether this is
 * the main process, and which thread is known to block.
 */
public class TurboConfig {
    public static final TurboConfig INSTANCE = new TurboConfig();
    public String abi;
    public boolean hookEnabled;
    public boolean mainProcess;
    /**
     * Only this field is volatile, so a thread id set on one thread is seen by others without
     * further locking.
     */
    public volatile int blockingThreadId;

    public static TurboConfig getInstance() {
        return INSTANCE;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    public void setHookEnabled(boolean hookEnabled) {
        this.hookEnabled = hookEnabled;
    }

    public void setMainProcess(boolean mainProcess) {
        this.mainProcess = mainProcess;
    }

    public void setBlockingThreadId(int tid) {
        this.blockingThreadId = tid;
    }
}
