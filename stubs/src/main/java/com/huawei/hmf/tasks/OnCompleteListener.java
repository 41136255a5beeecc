package com.huawei.hmf.tasks;

/**
 * Stand-in for the Huawei task library's completion listener (no registry serves HMS).
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
