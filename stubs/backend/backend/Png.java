// Stand-in for the app's backend: draws the placeholder images it serves (one solid shape on a plain colour) as PNG.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

final class Png {

    private Png() {
    }

    /** A w x h image of one colour with a disc (round) or a band (not round) in a second colour centred at (fx, fy). */
    static byte[] draw(int width, int height, float hue, boolean round, float fx, float fy) {
        int background = rgb(hue, 0.45f, 0.9f);
        int shape = rgb(hue + 0.5f, 0.7f, 0.6f);
        int centerX = (int) (fx * width), centerY = (int) (fy * height), radius = Math.min(width, height) / 4;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(pixels, new Deflater(9));
            byte[] row = new byte[1 + width * 3];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int dx = x - centerX, dy = y - centerY;
                    boolean inside = round ? dx * dx + dy * dy <= radius * radius
                            : Math.abs(dy) <= radius / 2 && Math.abs(dx) <= width * 3 / 8;
                    int color = inside ? shape : background;
                    row[1 + x * 3] = (byte) (color >> 16);
                    row[2 + x * 3] = (byte) (color >> 8);
                    row[3 + x * 3] = (byte) color;
                }
                deflater.write(row);
            }
            deflater.finish();
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(width);
            headerData.writeInt(height);
            headerData.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        stream.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        stream.write(typeBytes);
        stream.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        stream.writeInt((int) crc.getValue());
    }

    private static int rgb(float hue, float saturation, float value) {
        float h = (hue - (float) Math.floor(hue)) * 6;
        int sector = (int) h;
        float f = h - sector, p = value * (1 - saturation), q = value * (1 - saturation * f), t = value * (1 - saturation * (1 - f));
        float[][] table = {{value, t, p}, {q, value, p}, {p, value, t}, {p, q, value}, {t, p, value}, {value, p, q}};
        float[] components = table[sector % 6];
        return (Math.round(components[0] * 255) << 16) | (Math.round(components[1] * 255) << 8) | Math.round(components[2] * 255);
    }
}
