package app.auth2

import io.reactivex.functions.Function as d_2
import kotlin.Result

class MappingFunctionAdapter(val function: Function1<Any?, Any?>, val type: Int): d_2<Any?, Any?> {

    // type 0 expects a Boolean result, any other type a Result
    override fun apply(t: Any): Any? {
        return when (type){
            // The cast throws if the function returns a non-null value of another type.
            0 -> function.invoke(t) as Boolean?
            else-> function.invoke(t) as Result<*>?
        }

    }
}
