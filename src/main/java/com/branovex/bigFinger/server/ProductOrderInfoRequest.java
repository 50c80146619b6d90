package com.branovex.bigFinger.server;

/**
 * Its constant is compared against MemberProduct.status.
 */
public class ProductOrderInfoRequest {
    /** Status of a product bought once for a fixed period. */
    public static final int TYPE_FOR_PAY = 1;
}
