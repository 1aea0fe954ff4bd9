/*
 * Thread subclass whose run only delegates to Thread's run.
 */
package com.jalrenix.v3.util.thread;

public class AThread extends Thread {
	@Override
	public void run() {
		super.run();
	}
}
