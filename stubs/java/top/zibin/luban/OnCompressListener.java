package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban (not served by a registry): told of a compression's start, of each file
 * done, and of a failure.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
