// Part of the backend stand-in (see BackendServer): the endpoints of the "user" part.
package server;

class UserEndpoints {

    static void register(BackendServer backend) {
    }
}
