/*
 * IdNoUtils.validate returns an empty string for a valid number and a non-empty message otherwise.
 * The cases cover a lower-case x check character, the 15-digit form, a wrong check digit, 30
 * February and a 16-digit number.
 */
package com.mitavo.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class IdNoUtilsTest {

	@Test
	public void checksumDateAndLengthDecide() {
		assertEquals("", IdNoUtils.validate("320102198001010016"));
		assertEquals("", IdNoUtils.validate("11010519491231002x"));
		assertEquals("", IdNoUtils.validate("110105491231002"));
		assertFalse(IdNoUtils.validate("320102198001010017").isEmpty());
		assertFalse(IdNoUtils.validate("320102198002300016").isEmpty());
		assertFalse(IdNoUtils.validate("3201021980010100").isEmpty());
	}
}
