// Stand-in of the app's own server (stubs/server): see StandInServer. Not the real backend.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the stand-in server keeps, in memory: users and their sign-in codes and tokens, accounting
 * entities, the rows the app pushes (per accounting entity and table), uploaded files, share links
 * and mails, support e-mails, data-import requests and the Stripe/PayPal account of each legal
 * entity. All methods are synchronized on the store.
 */
public final class Store {

    /** A user of the SSO, with the accounting entity made for it at its first sign-in. */
    public static final class User {
        public final long id;
        public final String email;
        public final String customerUid = UUID.randomUUID().toString();
        public final long accountingEntityId;
        public final List<String> entitlements = new ArrayList<>();
        public final Map<String, JsonElement> settings = new HashMap<>();

        User(long id, String email, long accountingEntityId) {
            this.id = id;
            this.email = email;
            this.accountingEntityId = accountingEntityId;
        }
    }

    /** A row the app pushed, with the server time it was stored at. */
    static final class Row {
        final long stored;
        final JsonObject event;

        Row(long stored, JsonObject event) {
            this.stored = stored;
            this.event = event;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<String, Map<String, Row>> rows = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> shareLinks = new HashMap<>();
    private final List<JsonObject> shareMails = new ArrayList<>();
    private final List<JsonObject> supportEmails = new ArrayList<>();
    private final List<JsonObject> dataImports = new ArrayList<>();
    private final List<JsonObject> tickets = new ArrayList<>();
    private final List<JsonObject> subscriptions = new ArrayList<>();
    private final Map<String, JsonObject> stripeAccounts = new HashMap<>();
    private final Map<String, JsonObject> payPalAccounts = new HashMap<>();
    private long lastStored;
    private long nextId = 1;

    // --- sign-in ---

    /** Issues a new six-digit one-time code for the e-mail (the last one issued is the valid one). */
    public synchronized String issueCode(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email.toLowerCase(), code);
        return code;
    }

    /** The code last issued for the e-mail, or null. */
    public synchronized String lastCode(String email) {
        return codes.get(email.toLowerCase());
    }

    /** Takes a matching code (once) and returns the user, made at its first sign-in; else null. */
    public synchronized User confirm(String email, String code) {
        String key = email.toLowerCase();
        if (code == null || !code.equals(codes.get(key))) {
            return null;
        }
        codes.remove(key);
        return usersByEmail.computeIfAbsent(key, k -> new User(nextId++, email, nextId++));
    }

    /** A new access/refresh token pair for the user: {accessToken, refreshToken}. */
    public synchronized String[] issueTokens(User user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        return new String[]{access, refresh};
    }

    public synchronized User byAccessToken(String token) {
        return token == null ? null : accessTokens.get(token);
    }

    /** Takes the refresh token (once) and returns its user, or null. */
    public synchronized User takeRefreshToken(String token) {
        return token == null ? null : refreshTokens.remove(token);
    }

    /** Ends the user's sessions: its access tokens stop working (a test uses it to expire them). */
    public synchronized void expireAccessTokens(User user) {
        accessTokens.values().removeIf(u -> u == user);
    }

    public synchronized User user(String email) {
        return usersByEmail.get(email.toLowerCase());
    }

    /** Gives the user an entitlement; only a test or an operator does this, never a request. */
    public synchronized void grantEntitlement(String email, String name) {
        User user = user(email);
        if (user != null && !user.entitlements.contains(name)) {
            user.entitlements.add(name);
        }
    }

    public synchronized void putSetting(User user, String name, JsonElement value) {
        user.settings.put(name, value);
    }

    public synchronized void addSubscription(JsonObject request) {
        subscriptions.add(request);
    }

    // --- sync ---

    private long now() {
        long t = Math.max(System.currentTimeMillis(), lastStored + 1);
        lastStored = t;
        return t;
    }

    /**
     * Stores each event by its "id" (last write wins), stamped with the accounting entity. A row
     * that names another accounting entity belongs there and is left out.
     */
    public synchronized void push(long accountingEntityId, String table, JsonArray events) {
        Map<String, Row> tableRows = rows.computeIfAbsent(accountingEntityId + "/" + table, k -> new LinkedHashMap<>());
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            JsonElement owner = event.get("accountingEntityId");
            if (owner != null && owner.isJsonPrimitive() && owner.getAsLong() > 0 && owner.getAsLong() != accountingEntityId) {
                continue;
            }
            event.addProperty("accountingEntityId", accountingEntityId);
            JsonElement id = event.get("id");
            String key = id == null || id.isJsonNull() ? UUID.randomUUID().toString() : id.getAsString();
            tableRows.remove(key);
            tableRows.put(key, new Row(now(), event));
        }
    }

    /**
     * Up to batchSize rows stored after lastUpdated, oldest first, as {lastUpdated, events}; the
     * answer's lastUpdated is the time of its last row (or the one asked for when none is newer).
     */
    public synchronized JsonObject fetch(long accountingEntityId, String table, long lastUpdated, int batchSize) {
        JsonArray events = new JsonArray();
        long last = lastUpdated;
        Map<String, Row> tableRows = rows.getOrDefault(accountingEntityId + "/" + table, Map.of());
        for (Row row : tableRows.values()) {
            if (row.stored > lastUpdated && events.size() < batchSize) {
                events.add(row.event.deepCopy());
                last = Math.max(last, row.stored);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("lastUpdated", last);
        answer.add("events", events);
        return answer;
    }

    /** The rows of a table of an accounting entity, as last pushed. */
    public synchronized List<JsonObject> rows(long accountingEntityId, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (Row row : rows.getOrDefault(accountingEntityId + "/" + table, Map.of()).values()) {
            list.add(row.event.deepCopy());
        }
        return list;
    }

    // --- files, sharing, e-mails ---

    public synchronized void putFile(String id, byte[] bytes) {
        files.put(id, bytes);
    }

    public synchronized byte[] file(String id) {
        return files.get(id);
    }

    public synchronized String putShareLink(JsonObject shareBody) {
        String token = UUID.randomUUID().toString().replace("-", "");
        shareLinks.put(token, shareBody);
        return token;
    }

    public synchronized JsonObject shareLink(String token) {
        return shareLinks.get(token);
    }

    public synchronized void addShareMail(JsonObject mail) {
        shareMails.add(mail);
    }

    public synchronized List<JsonObject> shareMails() {
        return new ArrayList<>(shareMails);
    }

    public synchronized void addSupportEmail(JsonObject mail) {
        supportEmails.add(mail);
    }

    public synchronized List<JsonObject> supportEmails() {
        return new ArrayList<>(supportEmails);
    }

    public synchronized void addTicket(JsonObject ticket) {
        tickets.add(ticket);
    }

    public synchronized List<JsonObject> tickets() {
        return new ArrayList<>(tickets);
    }

    public synchronized void addDataImport(JsonObject request) {
        dataImports.add(request);
    }

    public synchronized List<JsonObject> dataImports() {
        return new ArrayList<>(dataImports);
    }

    // --- Stripe and PayPal ---

    public synchronized JsonObject stripeAccount(String legalEntityId) {
        return stripeAccounts.get(legalEntityId);
    }

    /** The Stripe account of the legal entity, made (not yet onboarded) when missing. */
    public synchronized JsonObject stripeAccountOrNew(String legalEntityId) {
        return stripeAccounts.computeIfAbsent(legalEntityId, id -> {
            JsonObject account = new JsonObject();
            account.addProperty("legalEntityId", id);
            account.addProperty("accountId", "acct_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            account.addProperty("onboardingCompleted", false);
            account.addProperty("paymentsEnabled", false);
            account.addProperty("paymentLinkEnabled", false);
            account.addProperty("passFeesToClients", false);
            return account;
        });
    }

    public synchronized void removeStripeAccount(String legalEntityId) {
        stripeAccounts.remove(legalEntityId);
    }

    public synchronized JsonObject payPalAccount(String legalEntityId) {
        return payPalAccounts.get(legalEntityId);
    }

    /** The PayPal account of the legal entity, made (not yet onboarded) when missing. */
    public synchronized JsonObject payPalAccountOrNew(String legalEntityId, String email) {
        return payPalAccounts.computeIfAbsent(legalEntityId, id -> {
            JsonObject account = new JsonObject();
            account.addProperty("primaryEmail", email);
            account.addProperty("onboardingCompleted", false);
            account.addProperty("paymentsEnabled", false);
            account.addProperty("paymentLinkEnabled", false);
            account.addProperty("passFeesToClients", false);
            return account;
        });
    }
}
