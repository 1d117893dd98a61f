// Stand-in for RxHttp's ParameterizedTypeImpl (rxhttp, not served here): builds generic types for Gson.
// Kotlin, since the app's Kotlin parsers index it as ParameterizedTypeImpl[raw, arg].
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(private val raw: Type, private vararg val arguments: Type) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> = arrayOf(*arguments)

    override fun getRawType(): Type = raw

    override fun getOwnerType(): Type? = null

    override fun toString(): String = raw.typeName + arguments.joinToString(", ", "<", ">") { it.typeName }

    companion object {
        /**
         * Several arguments nest from left to right: get(Response.class, List.class, User.class) is
         * Response<List<User>>.
         */
        @JvmStatic
        operator fun get(rawType: Type, vararg actualTypeArguments: Type): ParameterizedTypeImpl {
            val n = actualTypeArguments.size
            if (n == 0) return ParameterizedTypeImpl(rawType)
            var inner = actualTypeArguments[n - 1]
            for (i in n - 2 downTo 0) inner = ParameterizedTypeImpl(actualTypeArguments[i], inner)
            return ParameterizedTypeImpl(rawType, inner)
        }
    }
}
