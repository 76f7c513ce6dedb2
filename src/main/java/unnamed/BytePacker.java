/*
 * Concatenates byte arrays into one buffer, each preceded by its length written as five ASCII
 * decimal digits.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public final class BytePacker {

	// Each item is written as its length in five decimal digits followed by its bytes
	public static byte[] pack(byte[]... items) {
		// With no items the result is null, not an empty array.
		if (items.length == 0)
			return null;

		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			for (byte[] b : items) {
				int len = b.length;
				// For example, a 3-byte item gets the prefix 00003; a length above 99999 yields
				// more than five digits, because %05d only pads and never truncates.
				dos.write(String.format(Locale.US, "%05d", len).getBytes("US-ASCII"));
				dos.write(b);
			}

			dos.flush();
			return baos.toByteArray();
		} catch (Exception e) {
			// Any failure, including a null item throwing at b.length, is logged and the method
			// falls through to return null.
			PayResultActivity.Helpers.logWarning(e);
		} finally {
			if (baos != null)
				try {
					baos.close();
				} catch (Exception e) {
				}
			if (dos != null)
				try {
					dos.close();
				} catch (Exception e) {
				}
		}

		return null;
	}
}
