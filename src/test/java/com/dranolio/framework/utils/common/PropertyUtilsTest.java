/*
 * Checks that PropertyUtils.getClassSetter builds setters only from write methods: the returned
 * array lines up with the requested names, with null where a property has a getter but no setter.
 */
package com.dranolio.framework.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranolio.framework.api.interfaces.property.IPropertySetter;

import org.junit.Test;

public class PropertyUtilsTest {

	public static class Item {
		private String name = "fixed";
		private String note;

		public String getName() {
			return name;
		}

		public void setNote(String note) {
			this.note = note;
		}
	}

	@Test
	public void settersFollowTheWriteMethods() {
		Item item = new Item();
		IPropertySetter[] setters = PropertyUtils.getClassSetter(Item.class, new String[] { "name", "note" }, false);
		// name has only a getter: no setter for it
		assertNull(setters[0]);
		// note has only a setter
		setters[1].setValue(item, "written");
		// The private field can be read here because Item is nested in this test class.
		assertEquals("written", item.note);
	}
}
