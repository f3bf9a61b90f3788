package com.belbevik.lib.cmds;

/**
 * Passes the key straight to Cmd and adds no behaviour of its own.
 */
public class BaseCmd extends Cmd {

	/**
	 * 初始化命令数据
	 */
	public BaseCmd(String key) {
		super(key);
	}

}
