/*
 * Checks DateUtil against java.time. Padded and unpadded dates must give one stamp, stamps must
 * rise with the day, and today's date and month must match LocalDate.now().
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmeria.hippopay.utils.DateUtil;

import java.time.LocalDate;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void paddedAndUnpaddedDatesGiveTheSameStampInDayOrder() {
        assertEquals(DateUtil.getTime("2026-03-05"), DateUtil.getTime("2026-3-5"));
        // Parsing as long requires numeric stamps, and 28 Feb against 1 Mar crosses a month
        // boundary.
        assertTrue(Long.parseLong(DateUtil.getTime("2026-2-28")) < Long.parseLong(DateUtil.getTime("2026-3-1")));
        assertEquals(LocalDate.now().toString(), DateUtil.getTime());
        assertEquals(LocalDate.now().getMonthValue(), DateUtil.getCurrentMonth());
    }
}
