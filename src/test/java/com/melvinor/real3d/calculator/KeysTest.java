/*
 * Checks the keypad's arithmetic through the real buttons. Each display call presses a
 * space-separated key string on the same activity and returns the display text. Later calls in one
 * test therefore continue from the earlier state unless they begin with C. Keys without a bt_ id
 * are found by their button text.
 */
package com.melvinor.real3d.calculator;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The calculator keys, clicked on the activity's real buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {

	private CalculatorActivity activity;

	@Before
	public void start() {
		activity = Host.start();
	}

	private String display(String keys) {
		Host.press(activity, keys);
		return activity.displayView.getText().toString();
	}

	private String history() {
		return activity.historyView.getText().toString();
	}

	@Test
	public void digitsBuildTheNumberAndTheHistoryFollows() {
		assertEquals("120", display("1 2 0"));
		assertEquals("120", history());
	}

	@Test
	public void pointStartsTheFractionOnceAndKeepsTypedZeros() {
		// 0.1 + 0.2 shows 0.3, so the result is not printed as the raw double 0.30000000000000004.
		assertEquals("0.3", display(". 1 + . 2 ="));
		assertEquals("1.05", display("1 . 0 5"));
		// The second point is ignored: 1 . 5 . 2 gives 1.52.
		assertEquals("1.52", display("C 1 . 5 . 2"));
	}

	@Test
	public void operatorsChainAndTheLastOfTwoInARowCounts() {
		assertEquals("4", display("8 / 2 ="));
		// Evaluated left to right with no precedence: (2 + 3) x 4 = 20, not 14.
		assertEquals("20", display("2 + 3 x 4 ="));
		// The minus replaces the plus, so this is 5 - 3 = 2.
		assertEquals("2", display("5 + - 3 ="));
	}

	@Test
	@Config(qualifiers = "de")
	public void aCommaLocaleStillGivesPointedResults() {
		assertEquals("2.5", display("5 / 2 ="));
	}

	@Test
	public void equalsShowsTheResultAndTheCalculation() {
		assertEquals("15", display("1 2 + 3 ="));
		assertEquals("12+3", history());
		assertEquals("Infinity", display("5 / 0 ="));
	}

	@Test
	public void afterAResultDigitsStartANewNumberAndOtherKeysGoOnFromIt() {
		// After =, the 4 starts a new number, and the next = shows that 4 again.
		assertEquals("4", display("1 2 + 3 = 4"));
		assertEquals("4", display("="));
		assertEquals("16", display("1 2 + 3 = + 1 ="));
		// 12 + 4 = 16, then √ acts on that result to give 4, and the next line's + 1 = gives 5.
		assertEquals("4", display("1 2 + 4 = √"));
		assertEquals("5", display("+ 1 ="));
	}

	@Test
	public void clearEmptiesTheDisplayTheHistoryAndTheOperator() {
		assertEquals("", display("1 2 x 3 C"));
		assertEquals("", history());
		assertEquals("5", display("5 ="));
	}

	@Test
	public void backspaceDropsTheLastDigit() {
		assertEquals("126", display("1 2 5 ⌫ 6"));
	}

	@Test
	public void signChangesTheTypedNumber() {
		assertEquals("-56", display("5 ± 6"));
		assertEquals("-2", display("C 3 + 5 ± ="));
		assertEquals("-1", display("C 1 + 2 + ± - 1 ="));
	}

	@Test
	public void unaryKeysActOnTheTypedNumber() {
		assertEquals("0.25", display("4 1/x"));
		assertEquals("3", display("9 √"));
		assertEquals("16", display("4 x²"));
		assertEquals("220", display("2 0 0 + 1 0 %"));
	}

	@Test
	public void keysWithNothingEnteredWarnOrShowInfinity() {
		String[][] cases = { { "=", "Pressed equal with no value" }, { "√", "Pressed square root with no value" },
				{ "x²", "Pressed square with no value" }, { "%", "Pressed percentage with no value" },
				{ "C", "Pressed Clear with no value" } };
		for (String[] c : cases) {
			ShadowToast.reset();
			display(c[0]);
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
		}
		assertEquals("∞", display("1/x"));
	}
}
