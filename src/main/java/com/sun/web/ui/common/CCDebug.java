package com.sun.web.ui.common;

import com.sun.management.services.common.Debug;
import com.sun.management.services.common.DebugTrace;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static tracing facade. The level comes from the management services DebugTrace when it can be
 * obtained. Otherwise it comes from the component.debug.level system property, and output goes to
 * System.out.
 */
public final class CCDebug {

    private static final boolean ON = true;

    private static final int TRACE_OFF = 0;

    // System property for specifying debug level
    private static final String DEBUG_LEVEL_PROP = "component.debug.level";

    // Indicates whether trace was initialized
    private static boolean trace_init = false;

    // Debug level for tracer
    private static int trace_level = TRACE_OFF;

    // Used to access the management services debug trace
    private static DebugTrace tracer = null;

    // Fall back trace options when the debug trace service is not available:
    private static boolean trace_time = false;  // Trace with timestamp
    private static boolean trace_method = false; // Trace with method name
    private static boolean trace_thread = false; // Trace with current thread name


    /**
     * Runs at most once. Later calls return early because trace_init is set at the end, and
     * synchronized keeps two threads from initializing at the same time.
     */
    public static final synchronized void initTrace() {
        if (trace_init) {
            return;
        }
        try {
            trace_level = TRACE_OFF;

            // Use the management services Debug service
            tracer = Debug.getDebugTrace();
            // Without a tracer the level comes from the system property, as without the service.
            if (tracer == null) {
                throw new IllegalStateException("No debug trace");
            }
            trace_level = tracer.getLevel();

            if (trace_level > TRACE_OFF) {
                tracer.enableTrace(trace_level);
            }
        } catch (Throwable t) {
            // Any Throwable falls back to the system property, including errors raised while
            // loading the Debug classes.
            tracer = null;

            // No Debug service, get debug level from system property
            String dlp = System.getProperty(DEBUG_LEVEL_PROP);

            // Format of the debug property setting: level[,flags]
            // where the first character is the level and flags are m, t, p
            // examples:
            //
            // 1         level 1
            // 1,m       level 1 and show method name
            // 1,t       level 1 and show time stamp
            // 1,mt      level 1 and show method name, time stamp
            // 1,tm      level 1 and show method name, time stamp
            // 1,p       level 1 and show thread name
            // 1,pm      level 1 and show thread name, method name
            // 1,pt      level 1 and show thread name, time stamp
            //
            if ((dlp != null) && (dlp.length() > 0)) {
                try {
                    // Only the first character is the level, so "12" gives level 1. A non-digit
                    // first character makes parseInt throw, which turns tracing off.
                    trace_level = Integer.parseInt(dlp.substring(0,1));
                    // The test is > 0 rather than >= 0, so a flag letter is only seen after the
                    // level character. For example, "2,mt" gives level 2 with method name and time
                    // stamp.
                    trace_method = (dlp.indexOf('m') > 0);
                    trace_time = (dlp.indexOf('t') > 0);
                    trace_thread = (dlp.indexOf('p') > 0);
                } catch (Exception ee) {
                    trace_level = TRACE_OFF;
                }
            }
        }
        trace_init = true;
        // Printed only when the resolved level is at least 1.
        trace1("Starting component debug tracing...");
    }

    /**
     * True when any trace level above zero is active.
     */
    public static final boolean isOn() {
        if (trace_level > TRACE_OFF) {
            return ON;
        } else {
            return !ON;
        }
    }

    public static final void trace1(String msg) {
        if (trace_level > TRACE_OFF) {
            writeTrace(msg, null);
        }
    }

    public static final void trace1(String msg, Throwable t) {
        if (trace_level > TRACE_OFF) {
            writeTrace(msg, t);
        }
    }

    public static final void trace2(String msg) {
        if (trace_level > 1) {
            writeTrace(msg, null);
        }
    }

    public static final void trace2(String msg, Throwable t) {
        if (trace_level > 1) {
            writeTrace(msg, t);
        }
    }

    public static final void trace3(String msg) {
        if (trace_level > 2) {
            writeTrace(msg, null);
        }
    }

    public static final void trace3(String msg, Throwable t) {
        if (trace_level > 2) {
            writeTrace(msg, t);
        }
    }

    /**
     * Returns class.method name of the caller
     * This is used typically in trace routines 
     * to indicate what class, method generated the trace.
     *
     * @param   adjust to help trace the method
     *          you want to call getClassMethod from.
     *          If you want class.method of the caller
     *          of your routine that called getClassMethod,
     *          then pass 1, or you want class.method
     *          of the 2 at stack, then pass 2, etc.
     *          If you just need class.method of who called
     *          getClassMethod, then pass 0 (zero).
     * @return  String containing class.method_name
     */
    public static String getClassMethod(int adjust) {
        // Adds 1 to skip this method's own frame, so 0 means the direct caller of getClassMethod.
        adjust = adjust + 1;
        StackTraceElement sf = getStackFrame(adjust);
        StringBuffer classMethod = new StringBuffer();
        classMethod.append(sf.getClassName()).append(":").append(sf.getMethodName());
        return classMethod.toString();
    }

    /**
     * Returns stack trace of the caller
     * @param   adjust number of stack frames to include,
     *          starting with the caller of where.
     * @return  String containing one stack frame per line
     */
    public static String where(int adjust) {
        StringBuffer debugStr = new StringBuffer(1024);
        StackTraceElement[] st = getStack();
        // Stack index 0 is getStack and index 1 is this method, so output starts at index 2, the
        // caller. For example, adjust 3 prints st[2] to st[4]. An adjust of 0 or less prints
        // nothing.
        adjust += 2;
        for(int i = 2; (i < st.length)&&(i < adjust); i++) {
            debugStr.append(st[i].toString());
            debugStr.append("\n");
        }
        return(debugStr.toString());
    }

    /**
     * Returns stack trace for throwable
     * @param   t the throwable to describe
     * @param   adjust maximum number of stack frames to include
     * @return  String containing the throwable class, message
     *          and one stack frame per line
     */
    public static String where(Throwable t, int adjust) {
        StringBuffer debugStr = new StringBuffer(1024);

        debugStr.append(t.getClass().getName())
                .append(" : ")
                .append(t.getMessage())
                .append("\n");
        StackTraceElement[] st = t.getStackTrace();
        // An adjust of 0 or less returns only the class and message line. A null message is
        // appended as "null".
        for(int i = 0; (i < st.length)&&(i < adjust); i++) {
            debugStr.append("    ")
                    .append(st[i].toString())
                    .append("\n");
        }
        return(debugStr.toString());
    }

    /**
     * Synchronized so that a message and the stack trace printed after it are not split by output
     * from another thread.
     */
    private static synchronized void writeTrace(String msg, Throwable t) {
        if (tracer != null) {
            String[] cm = getClassMethodNames();
            tracer.trace(trace_level, msg, cm[0], cm[1], t);
        } else {
            // No debug trace service, use System.out

            String trace = "";
            // prepend to the msg, based on trace flags
            if (trace_time) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                trace = sdf.format(new Date()) + " | ";
            }
            if (trace_thread) {
                Thread t1 = Thread.currentThread();
                trace = trace + t1.getName() + " | ";
            }
            if (trace_method) {
                String[] cm = getClassMethodNames();
                trace = trace + cm[0] + ":" + cm[1] + " | ";
            }
            trace += msg;
            System.out.println(trace);
            if (t != null) {
                t.printStackTrace(System.out);
            }
        }
    }

    private static String[] getClassMethodNames() {
        // Depth 3 plus the 2 added in getStackFrame gives index 5. The frames are getStack,
        // getStackFrame, this method, writeTrace and traceN, so index 5 is the code that called
        // trace1, trace2 or trace3.
        StackTraceElement sf = getStackFrame(3);
        String[] cm = {"", ""};
        String str = sf.getClassName();
        if (str != null) {
            cm[0] = str;
        }
        str = sf.getMethodName();
        if (str != null) {
            cm[1] = str;
        }
        return(cm);
    }

    private static StackTraceElement getStackFrame(int adjust) {
        StackTraceElement[] st = getStack();
        adjust += 2;
        // When the stack is too short, the frame at index 2 is returned, which is the caller of
        // getStackFrame.
        if (adjust >= st.length) {
            // not enough stack, so return the element for this routine.
            return(st[2]);
        }
        return(st[adjust]);
    }

    private static StackTraceElement[] getStack() {
        // The frames come from a new exception, so index 0 is always this method.
        Exception e = new Exception();
        e.fillInStackTrace();
        // Index 0 = this routine
        // Index 1 = caller of this routine
        return(e.getStackTrace());
    }
}
