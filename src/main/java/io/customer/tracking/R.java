package io.customer.tracking;

public final class R {
}
