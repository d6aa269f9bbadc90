package se.soltador.app;

public final class R {
    public static final class anim {}

    public static final class attr {}

    public static final class color {}

    public static final class dimen {}

    public static final class drawable {}

    public static final class id {}

    public static final class integer {}

    public static final class layout {}

    public static final class mipmap {}

    public static final class plurals {}

    public static final class raw {}

    public static final class string {}

    public static final class style {}

    // Attribute sets, named after the id of their first attribute
    public static final class styleable {
        public static final int[] Attrs7f040083 = {2130968707, 2130968708, 2130968709, 2130968710};
        public static final int[] Attrs7f040215 = {2130969109, 2130969116, 2130969119, 2130969120};
        public static final int[] Attrs7f04028d = {2130969229, 2130969230};
        public static final int[] Attrs7f0400c6 = {2130968774};
        public static final int[] Attrs7f0404c1 = {2130969793, 2130969794, 2130969795, 2130969796};
        public static final int[] Attrs7f0400b2 = {2130968754, 2130968755, 2130968770, 2130968771};
        public static final int[] Attrs7f04062e = {2130970158, 2130970159, 2130970161, 2130970166};
    }

    public static final class xml {}
}
