package clients

/** Stand-in: the argument type of ClientContactPair's third constructor; no app class builds one. */
class ClientUpdateAdapter
