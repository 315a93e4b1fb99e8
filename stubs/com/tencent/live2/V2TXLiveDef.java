// Plain stand-in for the Tencent LiteAV V2 live player (native-only SDK): its data types.
package com.tencent.live2;

public class V2TXLiveDef {
    public static class V2TXLiveVideoFrame {
        public int width;
        public int height;
    }
}
