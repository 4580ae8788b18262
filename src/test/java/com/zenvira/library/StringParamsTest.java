/*
 * Round-trips StringParams through encode and parse: ',', '=' and '%' in values are
 * percent-escaped, and parse succeeds only when a checksum field matches the other fields.
 */
package com.zenvira.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringParamsTest {
	@Test
	public void encodedFieldsParseBackAndTheChecksumVerifiesThem() {
		StringParams params = new StringParams();
		params.add("handle", "gplus");
		params.add("mode", 0);
		params.add("player.name.1", "Ann, the =100%");
		params.applyChecksum();
		StringParams read = new StringParams();
		assertTrue(read.parse(params.encode()));
		assertEquals("Ann, the =100%", read.get("player.name.1"));
		assertEquals("0", read.get("mode"));
		assertNull(read.get("turn"));

		read.setOrAdd("mode", 1);
		read.setOrAdd("turn", "p_1");
		// Fields changed after applyChecksum leave the checksum stale, so parsing fails until it
		// is applied again.
		assertFalse(new StringParams().parse(read.encode()));
		read.applyChecksum();
		String data = read.encode();
		assertTrue(data.startsWith("handle=gplus,mode=1,player.name.1=Ann%2C the %3D100%25,checksum="));
		// setOrAdd appends a new field after the checksum, because encode keeps insertion order.
		assertTrue(data.endsWith(",turn=p_1"));
		assertTrue(new StringParams().parse(data));
		// Fields with no checksum at all also fail to parse.
		assertFalse(new StringParams().parse("handle=gplus,mode=1"));
	}
}
