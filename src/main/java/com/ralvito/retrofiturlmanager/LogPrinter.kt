/*
 * Implements the logger's Printer interface by turning every call into one text message and
 * handing it to the registered log adapters. Each level method (d, e, w, i, v, wtf) goes through
 * logMessage, which formats the arguments and calls log. log appends any throwable's stack trace,
 * puts in a placeholder for empty text, and passes the result to each adapter whose isLoggable
 * accepts it. json and xml reformat their input and then log it at debug level. Adapters must be
 * added before logging, or nothing is output, and a tag set through t stays in use for every later
 * call.
 */
package com.ralvito.retrofiturlmanager

import android.support.v4.util.Preconditions
import android.text.TextUtils
import android.util.Log
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Printer
import java.io.StringReader
import java.io.StringWriter
import java.util.ArrayList
import java.util.Arrays
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LogPrinter : Printer {
    /**
     * Null until t is given a non-null tag, and never cleared afterwards, so one t call tags every
     * following message.
     */
    private var tag: String? = null
    /**
     * Number of spaces added per nesting level when JSON is re-serialised.
     */
    private val indent = 2
    /**
     * Adapters receive messages in the order they were added. Nothing stops the same adapter being
     * added twice, and then it gets each message twice.
     */
    private val adapters = ArrayList<LogAdapter>()

    override fun t(tag: String?): Printer {
        if (tag != null) {
            this.tag = tag
        }
        return this
    }

    override fun d(message: String, vararg args: Any) {
        logMessage(Log.DEBUG, null, message, *args)
    }

    /**
     * Goes through stringify so that arrays print their elements, with no format arguments.
     */
    override fun d(`object`: Any?) {
        logMessage(Log.DEBUG, null, stringify(`object`))
    }

    override fun e(message: String, vararg args: Any) {
        // Same as the throwable overload, with no stack trace attached.
        e(null, message, *args)
    }

    override fun e(throwable: Throwable?, message: String, vararg args: Any) {
        logMessage(Log.ERROR, throwable, message, *args)
    }

    override fun w(message: String, vararg args: Any) {
        logMessage(Log.WARN, null, message, *args)
    }

    override fun i(message: String, vararg args: Any) {
        logMessage(Log.INFO, null, message, *args)
    }

    override fun v(message: String, vararg args: Any) {
        logMessage(Log.VERBOSE, null, message, *args)
    }

    override fun wtf(message: String, vararg args: Any) {
        logMessage(Log.ASSERT, null, message, *args)
    }

    override fun json(json: String?) {
        // Null or "" is reported at debug level, not as an error.
        if (json.isNullOrEmpty()) {
            d("Empty/Null json content")
            return
        }
        try {
            // Removes leading and trailing characters up to the space character, so that
            // whitespace before the opening bracket does not hide it.
            val trimmedJson = json!!.trim { it <= ' ' }
            if (trimmedJson.startsWith("{")) {
                val jsonObject = JSONObject(trimmedJson)
                val message = jsonObject.toString(indent)
                // The pretty-printed text is passed with no format arguments, so formatMessage
                // does not run it through String.format and any '%' in the JSON is left as it is.
                d(message)
                return
            }
            if (trimmedJson.startsWith("[")) {
                val jsonArray = JSONArray(trimmedJson)
                val message = jsonArray.toString(indent)
                d(message)
                return
            }
            // Text that starts with neither bracket, for example "abc", is rejected without trying
            // to parse it.
            e("Invalid Json")
        } catch (e: JSONException) {
            // A parse failure, for example "{abc", produces the same message, and the exception
            // itself is not logged.
            this.e("Invalid Json")
        }

    }

    override fun xml(xml: String?) {
        if (TextUtils.isEmpty(xml)) {
            d("Empty/Null xml content")
            return
        }
        try {
            val xmlInput = StreamSource(StringReader(xml!!))
            val xmlOutput = StreamResult(StringWriter())
            // A new transformer is built on every call.
            val transformer = TransformerFactory.newInstance().newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            // Indent nested elements by two spaces
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
            transformer.transform(xmlInput, xmlOutput)
            // Puts a line break after every '>' in the output, so each tag ends its own line.
            val message = xmlOutput.getWriter().toString().replace(">".toRegex(), ">\n")
            d(message)
        } catch (e: TransformerException) {
            // Only TransformerException is caught here.
            this.e("Invalid xml")
        }

    }

    @Synchronized
    override fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        // Builds the final text: message plus " : " plus the stack trace when both are present,
        // the stack trace alone when there is no message, or the placeholder when the result is
        // null or "". Adapters therefore never receive null, and that is what the msg!! below
        // depends on.
        var msg = message
        if (throwable != null && msg != null) {
            msg = "$msg : ${Log.getStackTraceString(throwable)}"
        }
        if (throwable != null && msg == null) {
            msg = Log.getStackTraceString(throwable)
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "Empty/NULL log message"
        }

        // Each adapter decides for itself, from the priority and tag, whether it takes the
        // message.
        adapters
                .filter { it.isLoggable(priority, tag) }
                .forEach {
                    it.log(priority, tag, msg!!)
                }
    }

    override fun clearLogAdapters() {
        adapters.clear()
    }

    override fun addAdapter(adapter: LogAdapter) {
        adapters.add(Preconditions.checkNotNull(adapter))
    }

    @Synchronized
    private fun logMessage(priority: Int, throwable: Throwable?, message: String, vararg args: Any?) {
        // Every level method passes through here, under the same lock as log. Kotlin's
        // synchronized lock is reentrant, so the nested call to log does not block.
        Preconditions.checkNotNull(message)
        val tag = getTag()
        // For example, "id=%d" with argument 5 becomes "id=5".
        val finalMessage = formatMessage(message, *args)
        log(priority, tag, finalMessage, throwable)
    }

    private fun getTag() = tag

    /**
     * With no arguments the message is returned unchanged, so literal '%' characters stay. With
     * arguments, a pattern that does not match them makes String.format throw.
     */
    private fun formatMessage(message: String, vararg args: Any?): String {
        var finalMessage = message
        if (args.isNotEmpty()) {
            finalMessage = String.format(message, *args)
        }
        return finalMessage
    }

    /**
     * @param o an object to stringify
     * @return stringify object either object is null or an array
     */
    fun stringify(o: Any?): String {
        // Returns the text "null" for a null input.
        if (o == null) {
            return "null"
        }
        // Objects that are not arrays use their own toString.
        if (!o.javaClass.isArray) {
            return o.toString()
        }
        // Each primitive array type needs its own Arrays.toString overload. Object arrays use
        // deepToString, so nested arrays are expanded: arrayOf(intArrayOf(1, 2)) prints "[[1,
        // 2]]".
        return when (o) {
            is BooleanArray -> Arrays.toString(o)
            is ByteArray -> Arrays.toString(o)
            is CharArray -> Arrays.toString(o)
            is ShortArray -> Arrays.toString(o)
            is IntArray -> Arrays.toString(o)
            is LongArray -> Arrays.toString(o)
            is FloatArray -> Arrays.toString(o)
            is DoubleArray -> Arrays.toString(o)
            is Array<*> -> Arrays.deepToString(o)
            else -> "Couldn't find a correct type for the object"
        }
    }


}
