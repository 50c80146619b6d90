/*
 * A callback that receives a result code together with a typed value.
 */
package com.branovex.bigFinger.interfaces;

public interface ICallBack<T> {
    void result(int resultCode, T t);
}
