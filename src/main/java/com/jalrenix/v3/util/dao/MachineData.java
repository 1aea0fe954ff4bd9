/*
 * Plain holder that pairs one code with a list of machine entries.
 */
package com.jalrenix.v3.util.dao;

import java.util.List;

public class MachineData {
	public String code;
	public List<MachineItem> machines;
}
