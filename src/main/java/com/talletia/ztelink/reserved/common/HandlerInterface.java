package com.talletia.ztelink.reserved.common;

/**
 * The next step a response handler hands its result to (RespHandler.setNextAction).
 */
public interface HandlerInterface {
    void doNext(Object next);
}
