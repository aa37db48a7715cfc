// Stand-in for the Cocos2d-x engine's Lua bridge: no Lua runs here, so each value that reaches a
// Lua function id is printed and kept in order; a released id reaches nothing any more.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Cocos2dxLuaJavaBridge {

    public static final Map<Integer, List<String>> received = new LinkedHashMap<>();
    public static final Set<Integer> released = new HashSet<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        if (released.contains(luaFunctionId)) {
            System.out.println("lua function " + luaFunctionId + " is released, nothing reached: " + value);
            return 0;
        }
        System.out.println("lua function " + luaFunctionId + " <- " + value);
        received.computeIfAbsent(luaFunctionId, id -> new ArrayList<>()).add(value);
        return 1;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        released.add(luaFunctionId);
        return 0;
    }
}
