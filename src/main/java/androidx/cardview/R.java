package androidx.cardview;

/** @noinspection ALL */
public final class R {
    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] a = new int[]{
                16843071,
                16843072,
                2130968789,
                2130968790,
                2130968791,
                2130968793,
                2130968794,
                2130968795,
                2130968984,
                2130968985,
                2130968987,
                2130968988,
                2130968990
        };
    }
}
