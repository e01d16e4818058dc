/*
 * Turns a call on a Manager subclass into a reflective call on a matching implementation class,
 * run through one shared Handler. handleData reads the caller's file name, method name and
 * parameter types from the stack, packs them with the arguments into a Message and posts it.
 * handleManagerMessage then unpacks the Message, and invokeMethod loads the impl class, gets its
 * instance through getInstance and invokes the method of the same name. A public Manager method
 * must therefore sit in a file whose name ends in Manager.java and call handleData itself.
 */
package com.talletia.ztelink.reserved.manager;

import android.os.Handler;
import android.os.Message;

import com.talletia.ztelink.reserved.common.MethodData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines Manager's base operation and member variables
 */
public abstract class BaseManager {
	/**
	 * Joined around the caller's file base name in invokeMethod to form the impl class name.
	 */
	private static final String ImpRoot = "com.talletia.ztelink.reserved.manager.impl";
	private static final String ImpEnd = "Implement";

	// Initialize status
	public enum InitState {
		INITING, INITED, NOT_INITED, INIT_FAILURE
	}

	// 处理manager所有事务的线程Handler
	private static Handler managerHandler = new ManagerHandler();

	/**
	 * The list order is fixed, with the MethodData at index 0 and the argument array at index 1,
	 * because handleManagerMessage casts them back by position; what 0 is the only code it acts
	 * on.
	 */
	private Message getMessage(MethodData methodData, Object[] params) {
		List list = new ArrayList();
		list.add(methodData);
		list.add(params);

		Message msg = new Message();
		msg.what = 0;
		msg.obj = list;
		return msg;
	}

	private MethodData getMethodData() {
		String baseManagerName = "";
		String methodName = "";
		@SuppressWarnings("rawtypes")
		Class[] params = null;

		// Get Caller info
		StackTraceElement[] codes = new Throwable().getStackTrace();
		for (int i = 0; i < codes.length; i++) {
			StackTraceElement code = codes[i];

			// Frames are matched by source file name, so any frame without file info or from
			// BaseManager.java is skipped.
			String className = code.getFileName();
			if (className == null || className.equals("BaseManager.java")) {
				continue;
			}

			// The first frame from a file ending in Manager.java is taken as the caller: for
			// SdCardManager.createFolder the base name becomes SdCardManager and the method name
			// createFolder. Parameter types come from the first public method with that name in
			// the order getMethods returns them.
			if (className.endsWith("Manager.java")) {
				try {
					baseManagerName = className.substring(0, className.lastIndexOf("."));
					methodName = code.getMethodName();

					Class<?> caller = Class.forName(code.getClassName());
					Method[] methods = caller.getMethods();
					for (int j = 0; j < methods.length; j++) {
						if (methods[j].getName().equals(methodName)) {
							params = methods[j].getParameterTypes();
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}

		// If no frame matches, both names stay empty and params stays null.
		return new MethodData(baseManagerName, methodName, params);
	}

	public void handleData(Object... params) {
		MethodData methodData = getMethodData();
		Message msg = getMessage(methodData, params);
		managerHandler.sendMessage(msg);
	}

	public static class ManagerHandler extends Handler {
		private ManagerHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			handleManagerMessage(msg);
		}
	}

	// 处理所有manager的请求
	private static void handleManagerMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			@SuppressWarnings("unchecked")
			List<Object> datas = (List<Object>) msg.obj;
			MethodData methodData = (MethodData) datas.get(0);
			Object[] params = (Object[]) datas.get(1);

			invokeMethod(methodData, params);
			break;
		}
		default: {

			break;
		}
		}
	}

	// 调用实现类对应的方法
	private static void invokeMethod(MethodData methodData, Object... params) {
		try {
			// For example, SdCardManager.java resolves to
			// com.talletia.ztelink.reserved.manager.impl.SdCardManagerImplement, which must offer a
			// public static getInstance.
			Class<?> cls = Class.forName(ImpRoot + "." + methodData.getBaseManager() + ImpEnd);
			Method method1 = cls.getMethod("getInstance");
			Object object = method1.invoke(null);

			Method method2 = cls.getDeclaredMethod(methodData.getMethodName(), methodData.getParams());
			method2.invoke(object, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
