// Part of the stand-in of the mall's server: small PNG pictures (captcha digits, goods and banner pictures), encoded by hand.
package com.ralvito.mallserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Pictures {

    /** Digits 0-9 in a 3x5 grid, one row per 3 bits. */
    private static final int[][] FONT = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    private Pictures() {
    }

    /** The captcha picture: the digits drawn large, dark on light, with a few stray dots. */
    static byte[] digits(String text) {
        int scale = 6, gap = 6, margin = 8;
        int w = margin * 2 + text.length() * 3 * scale + Math.max(0, text.length() - 1) * gap;
        int h = margin * 2 + 5 * scale;
        int[] rgb = new int[w * h];
        java.util.Arrays.fill(rgb, 0xEEF3F8);
        for (int i = 0; i < text.length(); i++) {
            int d = text.charAt(i) - '0';
            if (d < 0 || d > 9) continue;
            int x0 = margin + i * (3 * scale + gap);
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((FONT[d][row] >> (2 - col) & 1) == 0) continue;
                    for (int y = 0; y < scale; y++) {
                        for (int x = 0; x < scale; x++) rgb[(margin + row * scale + y) * w + x0 + col * scale + x] = 0x1F3A5F;
                    }
                }
            }
        }
        for (int i = 0; i < w * h; i += 37) rgb[i] = 0x9AB0C8;
        return png(w, h, rgb);
    }

    /** A plain picture for a name: a colour taken from the name, with a lighter frame. */
    static byte[] swatch(String name) {
        int w = 120, h = 120;
        int color = name.hashCode() & 0xFFFFFF | 0x404040;
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean frame = x < 6 || y < 6 || x >= w - 6 || y >= h - 6;
                rgb[y * w + x] = frame ? 0xFFFFFF : color;
            }
        }
        return png(w, h, rgb);
    }

    static byte[] png(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                deflate.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb[y * w + x];
                    deflate.write(c >> 16 & 0xFF);
                    deflate.write(c >> 8 & 0xFF);
                    deflate.write(c & 0xFF);
                }
            }
            deflate.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(header);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
