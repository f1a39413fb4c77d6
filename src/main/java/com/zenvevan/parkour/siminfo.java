package com.zenvevan.parkour;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the SIM's operator into parkour.m_provider: 1 China Mobile, 2 China Unicom, 3 China
 * Telecom, 0 any other or no SIM.
 */
public class siminfo {
	public static siminfo instance;

	public siminfo(Activity activity)
	{
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		switch (String.valueOf(tm.getSimOperator()))
		{
		case "46000":
		case "46002":
		case "46007":
			parkour.m_provider = 1;
			break;
		case "46001":
			parkour.m_provider = 2;
			break;
		case "46003":
			parkour.m_provider = 3;
			break;
		default:
			parkour.m_provider = 0;
			break;
		}
	}
}
