package stubs.server.space;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * Pictures: any path that ends as an image file is answered with a plain placeholder, one solid
 * colour taken from the path, so that two pictures tell apart.
 */
final class Images implements Area {

    @Override
    public boolean answer(Call call) throws Exception {
        String path = call.path.toLowerCase();
        if (!path.matches(".*\\.(png|jpe?g|webp|gif|bmp)$")) {
            return false;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((call.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        call.status(200, "image/png", out.toByteArray());
        return true;
    }
}
