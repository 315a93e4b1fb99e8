/*
 * Holds two constant int arrays, with ten values in tabAttrs and three in bannerAttrs. Only the
 * array references are final; their elements are not.
 */
package app.main;

public final class RoomConstants {
    static public final int[] tabAttrs = {2130969138
            , 2130969228
            , 2130969231
            , 2130969232
            , 2130969233
            , 2130969234
            , 2130969235
            , 2130969236
            , 2130969237
            , 2130969238

    };

    static public final int[] bannerAttrs = {2130968625
                                    , 2130969253
                                    , 2130969254};

}
