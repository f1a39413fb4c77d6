package com.zenvevan.parkour;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The install's id: a random UUID written to the app's private files at the first start and read
 * back at every later one.
 */
public class Installation {
	private static final String INSTALLATION = "INSTALLATION";

	public synchronized static String udid(Context context)
	{
		File file = new File(context.getFilesDir(), INSTALLATION);
		try
		{
			if (!file.exists())
			{
				FileOutputStream out = new FileOutputStream(file);
				out.write(UUID.randomUUID().toString().getBytes());
				out.close();
			}
			FileInputStream in = new FileInputStream(file);
			byte[] bytes = new byte[(int) file.length()];
			int read = in.read(bytes);
			in.close();
			parkour.m_udid = new String(bytes, 0, read);
		} catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		return parkour.m_udid;
	}
}
