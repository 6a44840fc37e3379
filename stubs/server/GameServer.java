/*
 * Stand-in game server for local runs and manual testing: not the real server and not a rebuild
 * of it. It answers every request type the phone client sends with the reply layout the client
 * reads (NetworkHandler / ScreenManager), building each answer from a plain data file (its format
 * is described at the top of stubs/server/world.txt), the state it keeps in memory and the
 * request's fields. Nothing is saved: a restart starts again from the data file.
 *
 * Run (JDK 17, JDK classes only):  java stubs/server/GameServer.java <port> <data file>
 * Listens on 127.0.0.1 only, one thread per connection. Frames both ways: type byte, 2-byte
 * big-endian length, payload (DataInput/DataOutput, modified UTF-8 strings), no encryption.
 * Prints one line per request: connection, account, request fields -> reply types and fields.
 */

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.*;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class GameServer {

    static final int PAGE_SIZE = 5;          // rows per page of 32, 33 and 45
    static final int TOP_PLAYERS = 10;       // rows of the player tables 9..12
    static final int MAX_FRAME = 32767;
    static final int[] PALETTE = {0x2E7D32, 0x1565C0, 0xC62828, 0xF9A825, 0x6A1B9A, 0x00838F, 0xEF6C00, 0x4E342E};

    // ---------------------------------------------------------------- world records

    static final class Account {
        int id, coins, avatar, points, bonus, balls, shirts;
        String name, password;
        int gender, favouriteTeam, birthYear;
        String fullName = "", phone = "";
        final Set<Integer> friends = new LinkedHashSet<>();
        final Set<Integer> bought = new HashSet<>(), redeemed = new HashSet<>();
        LocalDate giftDay;                    // the last day the daily gift was taken
        int giftDays, streak, giftScore;      // days collected, days in a row, points won that day

        boolean profileComplete() {
            return !fullName.isBlank() && !phone.isBlank();
        }

        boolean giftTakenToday() {
            return LocalDate.now().equals(giftDay);
        }
    }

    record Team(int id, String name, int played, int won, int drawn, int lost,
                int goalsFor, int goalsAgainst, int yellow, int red) {
        int points() { return 3 * won + drawn; }
        int goalDiff() { return goalsFor - goalsAgainst; }
    }

    record Player(int id, int team, int shirt, String name, String birthDate, String nationality,
                  String weight, String height, String position,
                  int matches, int goals, int assists, int yellow, int red) {}

    record Match(int id, int round, int home, int away, int homeScore, int awayScore,
                 String time, String date, String stadium, String homeScorers, String awayScorers,
                 int homeBettors, int awayBettors, int homeOdds, int awayOdds) {
        boolean played() { return homeScore >= 0 && awayScore >= 0; }
    }

    record Bet(int account, int match, boolean home, int stake) {}

    record MenuRow(int id, String label, String text) {}

    record Gift(int type, int image, int value) {}

    /** A shop item; its stock is kept apart, in {@link #stock}, as it changes. */
    record Item(int id, String name, String summary, String description, int kind, int amount, int price,
                String place, String start, String end, String sellerPhone, boolean redeemable, boolean preview,
                String redeemPassword) {}

    record Store(int item, String name, String address, String phone) {}

    /** A request refused with a message (packet 4), e.g. an unknown id. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    // ---------------------------------------------------------------- world and state

    static final Object LOCK = new Object();   // every request is answered holding this lock
    static String[] loginStrings = {"", "", "", "", ""};
    static String smsNumber = "", smsPrefix = "", minVersion = "", updateUrl = "";
    static final Map<Integer, Account> accounts = new LinkedHashMap<>();
    static final Map<Integer, Team> teams = new LinkedHashMap<>();
    static final Map<Integer, Player> players = new LinkedHashMap<>();
    static final Map<Integer, Match> matches = new LinkedHashMap<>();
    static final List<Bet> bets = new ArrayList<>();
    static final Map<Integer, String> events = new HashMap<>();
    static final List<String> guide = new ArrayList<>();
    static final List<String[]> inbox = new ArrayList<>();                 // account or *, text
    static final List<MenuRow> giftMenu = new ArrayList<>();
    static final Map<Integer, String[]> articles = new HashMap<>();        // title, content
    static final List<Gift> gifts = new ArrayList<>();
    static final Map<Integer, Item> items = new LinkedHashMap<>();
    static final Map<Integer, Integer> stock = new HashMap<>();
    static final List<Store> stores = new ArrayList<>();
    static final List<String[]> games = new ArrayList<>();                 // url, name, description
    static final List<String[]> topUps = new ArrayList<>();                // label, SMS text, number
    static int nextOrder = 1;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/server/GameServer.java <port> <data file>");
            System.exit(2);
        }
        System.setProperty("java.awt.headless", "true");
        load(Path.of(args[1]));
        int port = Integer.parseInt(args[0]);
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Stand-in game server on 127.0.0.1:" + port + " (" + accounts.size()
                    + " accounts, " + teams.size() + " teams, " + matches.size() + " matches)");
            for (int number = 1; ; number++) {
                new Thread(new Session(server.accept(), number), "session-" + number).start();
            }
        }
    }

    // ---------------------------------------------------------------- data file

    static void load(Path file) throws IOException {
        int lineNumber = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            lineNumber++;
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].replace("\\n", "\n");
            }
            try {
                loadRecord(f);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(file + ":" + lineNumber + ": " + e.getMessage(), e);
            }
        }
        check(!teams.isEmpty() && !matches.isEmpty(), "the world needs teams and matches");
        check(giftMenu.size() >= 3, "at least 3 giftmenu rows are needed");
        check(!gifts.isEmpty(), "at least 1 gift is needed");
        for (Match m : matches.values()) {
            check(teams.containsKey(m.home()) && teams.containsKey(m.away()), "match " + m.id() + ": unknown team");
        }
    }

    static void loadRecord(String[] f) {
        switch (f[0]) {
            case "login" -> loginStrings = new String[] {text(f, 1), text(f, 2), text(f, 3), text(f, 4), text(f, 5)};
            case "register" -> { smsNumber = text(f, 1); smsPrefix = text(f, 2); }
            case "update" -> { minVersion = text(f, 1); updateUrl = text(f, 2); }
            case "account" -> {
                Account a = new Account();
                a.id = number(f, 1);
                a.name = text(f, 2);
                a.password = text(f, 3);
                a.coins = number(f, 4);
                a.avatar = number(f, 5);
                a.points = number(f, 6);
                a.bonus = number(f, 7);
                a.balls = number(f, 8);
                a.shirts = number(f, 9);
                check(a.avatar >= 1 && a.avatar <= 20, "avatar must be 1..20");
                accounts.put(a.id, a);
            }
            case "profile" -> {
                Account a = accountNamed(text(f, 1));
                a.gender = number(f, 2);
                a.fullName = text(f, 3);
                a.favouriteTeam = number(f, 4);
                a.birthYear = number(f, 5);
                a.phone = text(f, 6);
            }
            case "friend" -> accountNamed(text(f, 1)).friends.add(accountNamed(text(f, 2)).id);
            case "team" -> {
                Team t = new Team(number(f, 1), text(f, 2), number(f, 3), number(f, 4), number(f, 5),
                        number(f, 6), number(f, 7), number(f, 8), number(f, 9), number(f, 10));
                check(t.id() >= 1 && t.id() <= 21, "team id must be 1..21");
                teams.put(t.id(), t);
            }
            case "player" -> {
                Player p = new Player(number(f, 1), number(f, 2), number(f, 3), text(f, 4), text(f, 5),
                        text(f, 6), text(f, 7), text(f, 8), text(f, 9),
                        number(f, 10), number(f, 11), number(f, 12), number(f, 13), number(f, 14));
                check(teams.containsKey(p.team()), "unknown team " + p.team());
                players.put(p.id(), p);
            }
            case "match" -> {
                Match m = new Match(number(f, 1), number(f, 2), number(f, 3), number(f, 4), number(f, 5),
                        number(f, 6), text(f, 7), text(f, 8), text(f, 9), text(f, 10), text(f, 11),
                        number(f, 12), number(f, 13), number(f, 14), number(f, 15));
                check(m.round() >= 1 && m.round() <= 127, "round must be 1..127");
                check(m.id() > 0 && m.id() <= Short.MAX_VALUE, "match id must fit a short");
                matches.put(m.id(), m);
            }
            case "bet" -> {
                int account = accountNamed(text(f, 1)).id;
                for (String part : text(f, 2).split(";")) {
                    String[] b = part.split(":");
                    check(b.length == 3 && matches.containsKey(Integer.parseInt(b[0])), "bad bet " + part);
                    bets.add(new Bet(account, Integer.parseInt(b[0]), b[1].equals("H"), Integer.parseInt(b[2])));
                }
            }
            case "event" -> events.put(number(f, 1), text(f, 2));
            case "guide" -> guide.add(text(f, 1));
            case "inbox" -> inbox.add(new String[] {text(f, 1), text(f, 2)});
            case "giftmenu" -> giftMenu.add(new MenuRow(number(f, 1), text(f, 2), text(f, 3)));
            case "article" -> articles.put(number(f, 1), new String[] {text(f, 2), text(f, 3)});
            case "gift" -> {
                Gift g = new Gift(number(f, 1), number(f, 2), number(f, 3));
                check(g.image() >= 0 && g.image() <= 3 && g.value() >= 0 && g.value() <= 127, "bad gift");
                gifts.add(g);
            }
            case "item" -> {
                Item it = new Item(number(f, 1), text(f, 2), text(f, 3), text(f, 4), number(f, 5), number(f, 6),
                        number(f, 7), text(f, 8), text(f, 10), text(f, 11), text(f, 12), number(f, 13) != 0,
                        number(f, 14) != 0, text(f, 15));
                items.put(it.id(), it);
                stock.put(it.id(), number(f, 9));
            }
            case "store" -> stores.add(new Store(number(f, 1), text(f, 2), text(f, 3), text(f, 4)));
            case "game" -> games.add(new String[] {text(f, 1), text(f, 2), text(f, 3)});
            case "topup" -> topUps.add(new String[] {text(f, 1), text(f, 2), text(f, 3)});
            default -> throw new IllegalArgumentException("unknown section " + f[0]);
        }
    }

    static String text(String[] f, int i) {
        check(i < f.length, "missing field " + i);
        return f[i];
    }

    static int number(String[] f, int i) {
        return Integer.parseInt(text(f, i).trim());
    }

    static void check(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    static Account accountNamed(String name) {
        return accounts.values().stream().filter(a -> a.name.equalsIgnoreCase(name.trim())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown account " + name));
    }

    static <T> T require(T value, String missing) {
        if (value == null) {
            throw new Refused(missing);
        }
        return value;
    }

    // ---------------------------------------------------------------- derived values

    static List<Team> standings() {
        List<Team> list = new ArrayList<>(teams.values());
        list.sort(Comparator.comparingInt(Team::points).thenComparingInt(Team::goalDiff)
                .thenComparingInt(Team::goalsFor).reversed().thenComparingInt(Team::id));
        return list;
    }

    static String teamName(int id) {
        return teams.get(id).name();
    }

    static int roundCount() {
        return matches.values().stream().mapToInt(Match::round).max().orElse(1);
    }

    /** The first round that still has a match to play; the last round once all are played. */
    static int currentRound() {
        return matches.values().stream().filter(m -> !m.played()).mapToInt(Match::round).min().orElse(roundCount());
    }

    static List<Match> matchesOfRound(int round) {
        return matches.values().stream().filter(m -> m.round() == round)
                .sorted(Comparator.comparingInt(Match::id)).collect(Collectors.toList());
    }

    static List<Bet> betsOf(Account a) {
        return bets.stream().filter(b -> b.account() == a.id).collect(Collectors.toList());
    }

    static List<Bet> betsOf(Account a, int round) {
        return bets.stream().filter(b -> b.account() == a.id && matches.get(b.match()).round() == round)
                .sorted(Comparator.comparingInt(Bet::match)).collect(Collectors.toList());
    }

    /** 0 not played yet, 1 won, 2 lost (a draw loses both sides). */
    static int result(Bet b) {
        Match m = matches.get(b.match());
        if (!m.played()) {
            return 0;
        }
        return (b.home() ? m.homeScore() > m.awayScore() : m.awayScore() > m.homeScore()) ? 1 : 2;
    }

    /** A won stake pays stake x odds / 10; a lost or open one pays nothing. */
    static int winnings(Bet b) {
        Match m = matches.get(b.match());
        return result(b) == 1 ? b.stake() * (b.home() ? m.homeOdds() : m.awayOdds()) / 10 : 0;
    }

    static long roundWinnings(Account a, int round) {
        return betsOf(a, round).stream().mapToLong(GameServer::winnings).sum();
    }

    static long seasonWinnings(Account a) {
        return betsOf(a).stream().mapToLong(GameServer::winnings).sum();
    }

    static long countResults(List<Bet> list, int result) {
        return list.stream().filter(b -> result(b) == result).count();
    }

    static List<Account> bettorsOf(int round) {
        return accounts.values().stream().filter(a -> !betsOf(a, round).isEmpty()).collect(Collectors.toList());
    }

    /** Data-file bettors of one side plus the accounts that backed it. */
    static int bettors(Match m, boolean home) {
        long placed = bets.stream().filter(b -> b.match() == m.id() && b.home() == home).count();
        return (home ? m.homeBettors() : m.awayBettors()) + (int) placed;
    }

    static String scoreText(int score) {
        return score < 0 ? "?" : String.valueOf(score);
    }

    /** Best first, at most 127; ranks are shared on ties (1, 2, 2, 4). */
    static List<Account> ranked(List<Account> list, ToLongFunction<Account> score) {
        List<Account> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong(score).reversed().thenComparing(a -> a.name));
        return sorted.subList(0, Math.min(sorted.size(), 127));
    }

    static int rank(List<Account> list, ToLongFunction<Account> score, Account a) {
        long mine = score.applyAsLong(a);
        return 1 + (int) list.stream().filter(x -> score.applyAsLong(x) > mine).count();
    }

    /** A dotted version as one number, three parts of up to 3 digits: "1.2.10" -> 1002010. */
    static long versionKey(String version) {
        String[] parts = (version + ".0.0").split("\\.");
        long key = 0;
        for (int i = 0; i < 3; i++) {
            String digits = parts[i].replaceAll("\\D", "");
            key = key * 1000 + (digits.isEmpty() ? 0 : Integer.parseInt(digits));
        }
        return key;
    }

    /** A solid-colour PNG made at run time; the colour is picked from the palette by seed. */
    static byte[] png(int width, int height, int seed) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(PALETTE[Math.floorMod(seed, PALETTE.length)]));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- request and reply payloads

    /** A string as the log line shows it: quoted, line breaks as \n. */
    static String shown(String text) {
        return "\"" + text.replace("\n", "\\n") + "\"";
    }

    /** A request payload read as DataInputStream reads it; keeps the fields read for the log. */
    static final class Request {
        private final DataInputStream in;
        final StringBuilder fields = new StringBuilder();

        Request(byte[] payload) {
            in = new DataInputStream(new ByteArrayInputStream(payload));
        }

        int readByte() throws IOException { return note(in.readByte()); }
        int readShort() throws IOException { return note(in.readShort()); }
        int readInt() throws IOException { return note(in.readInt()); }
        boolean readBoolean() throws IOException { return note(in.readBoolean()); }
        String readUTF() throws IOException { return note(in.readUTF()); }

        String readPassword() throws IOException { String p = in.readUTF(); note("***"); return p; }

        private <T> T note(T value) {
            fields.append(' ').append(value instanceof String ? shown((String) value) : value);
            return value;
        }
    }

    /** A reply payload written as DataOutputStream writes it; keeps a short summary for the log. */
    static final class Out {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream data = new DataOutputStream(bytes);
        private final StringBuilder summary = new StringBuilder();

        Out put8(int v) { return write(v, () -> data.writeByte(v)); }
        Out put16(int v) { return write(v, () -> data.writeShort(v)); }
        Out put32(int v) { return write(v, () -> data.writeInt(v)); }
        Out put64(long v) { return write(v, () -> data.writeLong(v)); }
        Out putFlag(boolean v) { return write(v, () -> data.writeBoolean(v)); }
        Out putText(String v) { return write(shown(v), () -> data.writeUTF(v)); }
        Out putBlob(byte[] v) { return write("png:" + v.length, () -> { data.writeInt(v.length); data.write(v); }); }

        byte[] toBytes() { return bytes.toByteArray(); }

        String summary() { return summary.length() > 70 ? summary.substring(0, 70) + "..." : summary.toString(); }

        private interface Write { void run() throws IOException; }

        private Out write(Object shown, Write write) {
            try {
                write.run();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (summary.length() <= 70) {
                summary.append(' ').append(shown);
            }
            return this;
        }
    }

    // ---------------------------------------------------------------- one connection

    static final class Session implements Runnable {
        final Socket socket;
        final int number;
        Account account;
        DataOutputStream out;
        final StringBuilder sent = new StringBuilder();

        Session(Socket socket, int number) {
            this.socket = socket;
            this.number = number;
        }

        @Override
        public void run() {
            try (socket) {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                synchronized (LOCK) {
                    send(117, loginStrings());
                }
                out.flush();
                System.out.println("[" + number + "] connected ->" + sent);
                while (true) {
                    int type;
                    try {
                        type = in.readUnsignedByte();
                    } catch (EOFException e) {
                        break;
                    }
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    handle(type, new Request(payload));
                }
            } catch (IOException e) {
                System.out.println("[" + number + "] " + e);
            } finally {
                System.out.println("[" + number + "] closed");
            }
        }

        void handle(int type, Request request) throws IOException {
            sent.setLength(0);
            synchronized (LOCK) {
                try {
                    answer(type, request);
                } catch (Refused e) {
                    message(e.getMessage());
                } catch (EOFException e) {
                    message("Yêu cầu không hợp lệ");
                } catch (RuntimeException e) {
                    System.out.println("[" + number + "] " + type + " failed: " + e);
                    message("Có lỗi xảy ra. Vui lòng thử lại sau");
                }
            }
            out.flush();
            String who = account == null ? "-" : account.name;
            System.out.println("[" + number + " " + who + "] " + type + request.fields + " ->" + sent);
        }

        void send(int type, Out reply) throws IOException {
            byte[] payload = reply.toBytes();
            check(payload.length <= MAX_FRAME, "reply " + type + " too long: " + payload.length);
            out.writeByte(type);
            out.writeShort(payload.length);
            out.write(payload);
            sent.append(' ').append(type).append(" (").append(reply.summary().trim()).append(')');
        }

        void message(String text) throws IOException {
            send(4, new Out().putText(text));
        }

        /** Sends the reply to one request; except for login, the reply has the request's type. */
        void answer(int type, Request in) throws IOException {
            if (type == 1) {
                login(in.readUTF(), in.readPassword(), in.readUTF());
                return;
            }
            if (account == null && type != 2 && type != 20) {
                if (type == 28) {
                    send(28, new Out().put8(1));
                } else {
                    message("Bạn chưa đăng nhập");
                }
                return;
            }
            Account me = account;
            Out reply = switch (type) {
                case 2 -> logout();
                case 7, 8 -> teamTable(type);
                case 9, 10, 11, 12 -> playerTable(type);
                case 13 -> teamPlayers(in.readInt());
                case 14 -> playerProfile(in.readInt());
                case 15 -> roundFixtures(in.readByte());
                case 16 -> teamFixtures(in.readInt());
                case 17 -> matchDetail(in.readByte(), in.readInt());
                case 18 -> roundFixtures(currentRound());
                case 19 -> new Out().putText(events.getOrDefault(in.readInt(), ""));
                case 20 -> register(in.readUTF());
                case 21 -> new Out().put8(me.gender).putText(me.fullName).put8(me.favouriteTeam)
                        .put16(me.birthYear).putText(me.phone);
                case 22 -> updateProfile(me, in.readPassword(), in.readByte(), in.readUTF(), in.readByte(),
                        in.readShort(), in.readUTF());
                case 23 -> new Out().put16(me.avatar);
                case 24 -> setAvatar(me, in.readShort());
                case 27 -> topOfSeason();
                case 28 -> placeBets(me, in);
                case 29 -> roundBets(me, in.readShort());
                case 30 -> addFriend(me, in.readInt());
                case 31 -> new Out().putFlag(me.friends.remove(in.readInt()));
                case 32 -> userPage(me.friends.stream().map(accounts::get).collect(Collectors.toList()),
                        in.readShort());
                case 33 -> userPage(search(in.readUTF()), in.readShort());
                case 34 -> betSheet(me);
                case 35 -> topOfRound();
                case 36 -> topFans();
                case 37 -> scoreboard(me);
                case 38 -> betHistory(me, in.readByte());
                case 39 -> downloads();
                case 40 -> giftSummary(me);
                case 41 -> takeGift(me);
                case 42 -> new Out().putFlag(me.giftTakenToday());
                case 43 -> article(in.readByte());
                case 45 -> shopPage(me, in.readShort());
                case 46 -> itemDetail(me, in.readShort());
                case 47 -> itemStores(in.readShort());
                case 48 -> buy(me, in.readShort());
                case 49 -> topUpOptions();
                case 50 -> new Out().putText(inbox.stream()
                        .filter(m -> m[0].equals("*") || m[0].equalsIgnoreCase(me.name))
                        .map(m -> m[1]).collect(Collectors.joining("\n\n")));
                case 51 -> new Out().putText(String.join("\n", guide));
                case 52 -> redeemForm(in.readShort());
                case 53 -> redeem(me, in.readShort(), in.readPassword(), in.readUTF());
                default -> throw new Refused("Chức năng chưa được hỗ trợ");
            };
            send(type, reply);
        }

        // -------------------------------------------------------- account

        /** Wrong user or password: 4. Too old a client (only with an update line): 55. Else 117 then 3. */
        void login(String name, String password, String version) throws IOException {
            Account a = accounts.values().stream().filter(x -> x.name.equalsIgnoreCase(name.trim()))
                    .findFirst().orElse(null);
            if (a == null || !a.password.equals(password)) {
                message("Sai tên tài khoản hoặc mật khẩu");
            } else if (!updateUrl.isEmpty() && versionKey(version) < versionKey(minVersion)) {
                send(55, new Out().putText(updateUrl));
            } else {
                account = a;
                send(117, loginStrings());
                Out o = new Out().put8(4).putBlob(png(48, 48, a.avatar));
                for (int i = 1; i <= 3; i++) {
                    o.putBlob(png(40, 40, a.avatar + i));
                }
                send(3, o.putFlag(!a.giftTakenToday()).put8(a.giftTakenToday() ? a.giftScore : 0));
            }
        }

        Out loginStrings() {
            Out o = new Out();
            for (String s : loginStrings) {
                o.putText(s);
            }
            return o;
        }

        Out logout() {
            account = null;
            return new Out();
        }

        /** Free name: true, the SMS number, then the SMS prefix (the order ScreenManager reads). */
        Out register(String name) {
            boolean taken = name.isBlank()
                    || accounts.values().stream().anyMatch(a -> a.name.equalsIgnoreCase(name.trim()));
            Out o = new Out().putFlag(!taken);
            return taken ? o : o.putText(smsNumber).putText(smsPrefix);
        }

        Out updateProfile(Account me, String password, int gender, String fullName, int team, int year,
                          String phone) {
            boolean ok = me.password.equals(password);
            if (ok) {
                me.gender = gender;
                me.fullName = fullName;
                me.favouriteTeam = team;
                me.birthYear = year;
                me.phone = phone;
            }
            return new Out().putFlag(ok);
        }

        Out setAvatar(Account me, int avatar) {
            boolean ok = avatar >= 1 && avatar <= 20;
            if (ok) {
                me.avatar = avatar;
            }
            return new Out().putFlag(ok);
        }

        // -------------------------------------------------------- league

        /** 7 standings, 8 goals and cards; both in standings order. */
        Out teamTable(int type) {
            List<Team> table = standings();
            Out o = new Out().put8(table.size());
            for (int i = 0; i < table.size(); i++) {
                Team t = table.get(i);
                o.put32(t.id()).put8(i + 1).putText(t.name()).put16(t.points());
                if (type == 7) {
                    o.put16(t.played()).put16(t.won()).put16(t.drawn()).put16(t.lost()).put16(t.goalDiff());
                } else {
                    o.put16(t.goalsFor()).put16(t.goalsAgainst()).put16(t.yellow()).put16(t.red());
                }
            }
            return o;
        }

        /** 9 goals, 10 assists, 11 yellow cards, 12 red cards; best first. */
        Out playerTable(int type) {
            ToLongFunction<Player> stat = switch (type) {
                case 9 -> Player::goals;
                case 10 -> Player::assists;
                case 11 -> Player::yellow;
                default -> Player::red;
            };
            List<Player> top = players.values().stream()
                    .sorted(Comparator.comparingLong(stat).reversed().thenComparing(Player::name))
                    .limit(TOP_PLAYERS).collect(Collectors.toList());
            Out o = new Out().put8(top.size());
            for (int i = 0; i < top.size(); i++) {
                Player p = top.get(i);
                o.put8(i + 1).putText(p.name()).putText(teamName(p.team())).put16((int) stat.applyAsLong(p));
            }
            return o;
        }

        Out teamPlayers(int teamId) {
            List<Player> list = players.values().stream().filter(p -> p.team() == teamId).limit(127)
                    .collect(Collectors.toList());
            Out o = new Out().put8(list.size());
            list.forEach(p -> o.put32(p.id()).put16(p.shirt()).putText(p.name()).putText(teamName(p.team()))
                    .put16(p.matches()).put16(p.goals()).put16(p.yellow()).put16(p.red()));
            return o;
        }

        /** The player's profile (14): logo, team, name, number, birth, nationality, weight, height, VT, BT, ĐC, TV, TĐ. */
        Out playerProfile(int id) {
            Player p = require(players.get(id), "Không tìm thấy cầu thủ");
            return new Out().put16(p.team()).putText(teamName(p.team())).putText(p.name()).put16(p.shirt())
                    .putText(p.birthDate()).putText(p.nationality()).putText(p.weight()).putText(p.height())
                    .putText(p.position()).put16(p.goals()).put16(p.matches()).put16(p.yellow()).put16(p.red());
        }

        /** The 15/16/18 entry; the status byte carries the round. */
        void putMatchRow(Out o, Match m) {
            o.put32(m.id()).put8(m.round())
                    .put16(m.home()).putText(teamName(m.home())).put8(m.homeScore())
                    .put16(m.away()).putText(teamName(m.away())).put8(m.awayScore());
        }

        /** A round outside 1..rounds (or one without matches) gives the current round. */
        Out roundFixtures(int round) {
            List<Match> list = matchesOfRound(round);
            if (list.isEmpty()) {
                list = matchesOfRound(currentRound());
            }
            Out o = new Out().put8(roundCount()).put8(list.size());
            list.forEach(m -> putMatchRow(o, m));
            return o;
        }

        /** The leading byte (ignored by the client) is the round count; an unknown team id lists every match. */
        Out teamFixtures(int teamId) {
            List<Match> list = matches.values().stream()
                    .filter(m -> !teams.containsKey(teamId) || m.home() == teamId || m.away() == teamId)
                    .limit(127).collect(Collectors.toList());
            Out o = new Out().put8(roundCount()).put8(list.size());
            list.forEach(m -> putMatchRow(o, m));
            return o;
        }

        /** The match detail (17): time, round, stadium, date; the two ints count the bettors of each side. */
        Out matchDetail(int source, int id) {
            Match m = require(matches.get(id), "Không tìm thấy trận đấu");
            return new Out().put8(source).put32(m.id()).put8(m.round()).putText(m.time()).put16(m.round())
                    .putText(m.stadium()).putText(m.date())
                    .put16(m.home()).putText(teamName(m.home())).put8(m.homeScore())
                    .put32(bettors(m, true)).putText(m.homeScorers())
                    .put16(m.away()).putText(teamName(m.away())).put8(m.awayScore())
                    .put32(bettors(m, false)).putText(m.awayScorers());
        }

        // -------------------------------------------------------- bets

        /** The current round's matches with odds; stake 0 on the rows not bet yet. */
        Out betSheet(Account me) {
            Map<Integer, Bet> mine = new HashMap<>();
            betsOf(me, currentRound()).forEach(b -> mine.put(b.match(), b));
            List<Match> list = matchesOfRound(currentRound());
            Out o = new Out().put64(me.points).put8(list.size());
            for (Match m : list) {
                Bet b = mine.get(m.id());
                o.put16(m.id()).put16(m.home()).put16(m.homeOdds()).putText(teamName(m.home()))
                        .putText(scoreText(m.homeScore()))
                        .put16(m.away()).put16(m.awayOdds()).putText(teamName(m.away()))
                        .putText(scoreText(m.awayScore()))
                        .put16(b == null ? 0 : b.stake()).putFlag(b == null || b.home());
            }
            return o;
        }

        /**
         * Result 0 placed (the stakes leave the points balance), 2 not enough points, 3 a stake outside
         * 1..20, 4 total not 100, 5 this round already bet, 6 the round has started, 7 not every match.
         */
        Out placeBets(Account me, Request in) throws IOException {
            int n = in.readByte();
            List<Bet> placed = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                placed.add(new Bet(me.id, in.readShort(), in.readBoolean(), in.readByte()));
            }
            int round = currentRound();
            List<Match> roundMatches = matchesOfRound(round);
            Set<Integer> wanted = roundMatches.stream().map(Match::id).collect(Collectors.toSet());
            Set<Integer> given = placed.stream().map(Bet::match).collect(Collectors.toSet());
            int total = placed.stream().mapToInt(Bet::stake).sum();
            int code = 0;
            if (!betsOf(me, round).isEmpty()) {
                code = 5;
            } else if (roundMatches.stream().anyMatch(Match::played)) {
                code = 6;
            } else if (placed.size() != wanted.size() || !given.equals(wanted)) {
                code = 7;
            } else if (placed.stream().anyMatch(b -> b.stake() < 1 || b.stake() > 20)) {
                code = 3;
            } else if (total != 100) {
                code = 4;
            } else if (me.points < total) {
                code = 2;
            } else {
                bets.addAll(placed);
                me.points -= total;
            }
            return new Out().put8(code);
        }

        /** The account's bets of one round (at most 10 rows): score texts, stake, side, result, winnings. */
        Out roundBets(Account me, int round) {
            List<Bet> list = betsOf(me, round);
            list = list.subList(0, Math.min(list.size(), 10));
            Out o = new Out().put8(list.size());
            for (Bet b : list) {
                Match m = matches.get(b.match());
                o.put16(m.id()).put16(m.home()).putText(teamName(m.home())).putText(scoreText(m.homeScore()))
                        .put16(m.away()).putText(teamName(m.away())).putText(scoreText(m.awayScore()))
                        .put16(b.stake()).putFlag(b.home()).put8(result(b)).put32(winnings(b));
            }
            return o;
        }

        /**
         * One row per round, all on page 1 of 1 (the page asked for is ignored): winnings, bets won
         * and lost (0-0 = nothing decided yet), rank among that round's bettors (0 = nothing decided).
         */
        Out betHistory(Account me, int ignoredPage) {
            int rounds = roundCount();
            Out o = new Out().put8(1).put8(1).put8(rounds).put8(rounds);
            for (int r = 1; r <= rounds; r++) {
                int round = r;
                List<Bet> mine = betsOf(me, round);
                long won = countResults(mine, 1), lost = countResults(mine, 2);
                int rank = won + lost == 0 ? 0 : rank(bettorsOf(round), a -> roundWinnings(a, round), me);
                o.put16(round).put64(roundWinnings(me, round)).put8((int) won).put8((int) lost).put32(rank);
            }
            return o;
        }

        /** 35: the bettors of the last round with a result, by its winnings (also sent as the long). */
        Out topOfRound() {
            int round = matches.values().stream().filter(Match::played).mapToInt(Match::round).max().orElse(1);
            return ranking(bettorsOf(round), a -> roundWinnings(a, round), true, "Vòng " + round);
        }

        /** 27: every account by the winnings of the season; the caption is that number as text. */
        Out topOfSeason() {
            return ranking(new ArrayList<>(accounts.values()), GameServer::seasonWinnings, false, null);
        }

        /** Rows of id, avatar, name, rank, then the score as a long and a caption (35) or as text (27). */
        Out ranking(List<Account> accounts, ToLongFunction<Account> score, boolean asLong, String caption) {
            List<Account> list = ranked(accounts, score);
            Out o = new Out().put8(list.size());
            for (Account a : list) {
                o.put32(a.id).put16(a.avatar).putText(a.name).put8(rank(list, score, a));
                if (asLong) {
                    o.put64(score.applyAsLong(a)).putText(caption);
                } else {
                    o.putText(String.valueOf(score.applyAsLong(a)));
                }
            }
            return o;
        }

        /** The most active bettors: count = points staked in all, kind = rounds bet on. */
        Out topFans() {
            ToLongFunction<Account> staked = a -> betsOf(a).stream().mapToLong(Bet::stake).sum();
            List<Account> fans = accounts.values().stream().filter(a -> staked.applyAsLong(a) > 0)
                    .collect(Collectors.toList());
            List<Account> list = ranked(fans, staked);
            Out o = new Out().put8(list.size());
            for (Account a : list) {
                long rounds = betsOf(a).stream().map(b -> matches.get(b.match()).round()).distinct().count();
                o.put16(a.avatar).putText(a.name).put32((int) staked.applyAsLong(a)).put8((int) rounds);
            }
            return o;
        }

        /** name, avatar, points, coins, season rank, favourite team, current round, bets played/won/lost. */
        Out scoreboard(Account me) {
            List<Bet> mine = betsOf(me);
            long won = countResults(mine, 1), lost = countResults(mine, 2);
            Team team = teams.get(me.favouriteTeam);
            return new Out().putText(me.name).put16(me.avatar).put32(me.points).put32(me.coins)
                    .put32(rank(new ArrayList<>(accounts.values()), GameServer::seasonWinnings, me))
                    .putText(team == null ? "Chưa chọn đội" : team.name()).putText("Vòng " + currentRound())
                    .put32((int) (won + lost)).put32((int) won).put32((int) lost);
        }

        // -------------------------------------------------------- friends

        /** 0 added, 1 yourself, 2 already in the list. */
        Out addFriend(Account me, int id) {
            Account other = require(accounts.get(id), "Tài khoản không tồn tại");
            int code = other == me ? 1 : me.friends.contains(id) ? 2 : 0;
            if (code == 0) {
                me.friends.add(id);
            }
            return new Out().put8(code);
        }

        /** Accounts whose name contains the text, ignoring case (the searcher too). */
        List<Account> search(String name) {
            String wanted = name.trim().toLowerCase();
            return accounts.values().stream().filter(a -> a.name.toLowerCase().contains(wanted))
                    .collect(Collectors.toList());
        }

        /**
         * 32 and 33: total rows, page (clamped), page size, rows here, session id, time; then the rows
         * by name, each with the points as the value and the full name as the caption.
         */
        Out userPage(List<Account> list, int requested) {
            List<Account> sorted = new ArrayList<>(list);
            sorted.sort(Comparator.comparing(a -> a.name));
            int page = clampPage(requested, sorted.size());
            List<Account> shown = page(sorted, page);
            Out o = new Out().put16(sorted.size()).put8(page).put16(PAGE_SIZE).put8(shown.size())
                    .put32(number).put32((int) (System.currentTimeMillis() / 1000));
            shown.forEach(a -> o.put32(a.id).put16(a.avatar).putText(a.name).put32(a.points)
                    .putText(a.fullName));
            return o;
        }

        int clampPage(int page, int total) {
            return Math.max(1, Math.min(page, (total + PAGE_SIZE - 1) / PAGE_SIZE));
        }

        <T> List<T> page(List<T> list, int page) {
            int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
            return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
        }

        // -------------------------------------------------------- daily gift

        /** The 4 slots of RewardScreen: days collected in the current run of 4. */
        void putSlots(Out o, Account me) {
            int filled = me.giftDays == 0 ? 0 : (me.giftDays - 1) % 4 + 1;
            o.put8(4);
            for (int i = 0; i < 4; i++) {
                o.put8(i < filled ? 1 : 0);
            }
        }

        Out giftSummary(Account me) {
            Out o = new Out().put8(giftMenu.size());
            giftMenu.forEach(r -> o.put8(r.id()).putText(r.label()).putText(r.text()));
            putSlots(o, me);
            return o.put16(me.streak).put16(me.bonus);
        }

        /** Once a day; the prize rotates through the gift lines by account, day and days collected. */
        Out takeGift(Account me) {
            if (me.giftTakenToday()) {
                return new Out().putFlag(true);
            }
            LocalDate today = LocalDate.now();
            Gift g = gifts.get((me.id + today.getDayOfYear() + me.giftDays) % gifts.size());
            switch (g.type()) {
                case 0 -> me.bonus += g.value();
                case 1 -> me.balls += g.value();
                default -> me.shirts += g.value();
            }
            me.streak = today.minusDays(1).equals(me.giftDay) ? me.streak + 1 : 1;
            me.giftDay = today;
            me.giftDays++;
            me.giftScore = g.type() == 0 ? g.value() : 0;
            Out o = new Out().putFlag(false).put8(g.type()).put8(g.image()).put8(g.value()).put16(me.bonus);
            putSlots(o, me);
            return o.putFlag(false);
        }

        Out article(int id) {
            String[] a = articles.getOrDefault(id, new String[] {"", ""});
            return new Out().putText(a[0]).putText(a[1]);
        }

        // -------------------------------------------------------- shop, downloads, top-up

        boolean redeemable(Account me, Item it) {
            return it.redeemable() && !me.redeemed.contains(it.id());
        }

        Out shopPage(Account me, int requested) {
            List<Item> list = new ArrayList<>(items.values());
            int page = clampPage(requested, list.size());
            List<Item> shown = page(list, page);
            Out o = new Out().put16(list.size()).put8(page).put16(PAGE_SIZE)
                    .put32(number).put32((int) (System.currentTimeMillis() / 1000)).put8(shown.size());
            shown.forEach(it -> o.putFlag(redeemable(me, it)).putFlag(it.preview()).put16(it.id()).putText(it.name())
                    .putText(it.summary()).put8(it.kind()).put16(it.amount()).put32(it.price())
                    .putFlag(stock.get(it.id()) > 0).putBlob(png(24, 24, it.id())));
            return o;
        }

        /**
         * The item's detail (46): seller phone, redeemable, preview, id, title, subtitle, description, kind,
         * amount, price, place, stock, start, end, in stock, image.
         */
        Out itemDetail(Account me, int id) {
            Item it = require(items.get(id), "Vật phẩm không tồn tại");
            return new Out().putText(it.sellerPhone()).putFlag(redeemable(me, it)).putFlag(it.preview())
                    .put16(id).putText(it.name()).putText(it.summary()).putText(it.description()).put8(it.kind())
                    .put16(it.amount()).put32(it.price()).putText(it.place()).put16(stock.get(id))
                    .putText(it.start()).putText(it.end()).putFlag(stock.get(id) > 0).putBlob(png(48, 48, id));
        }

        /** City = the item's place, region = the item's name, then the stores and a map image. */
        Out itemStores(int id) {
            Item it = require(items.get(id), "Vật phẩm không tồn tại");
            List<Store> list = stores.stream().filter(s -> s.item() == id).collect(Collectors.toList());
            Out o = new Out().putText(it.place()).putText(it.name()).put16(list.size());
            if (!list.isEmpty()) {
                list.forEach(s -> o.putText(s.name()).putText(s.address()).putText(s.phone()));
                o.putBlob(png(64, 48, id + 3));
            }
            return o;
        }

        /**
         * Profile incomplete: false. Else true, an order number, and status 0 bought, 1 out of stock,
         * 2 already bought, 3 not enough shirts/balls/bonus points (kinds 1/2/3), 4 not enough coins
         * (other kinds), 6 no such item.
         */
        Out buy(Account me, int id) {
            if (!me.profileComplete()) {
                return new Out().putFlag(false);
            }
            Item it = items.get(id);
            int status = 0;
            if (it == null) {
                status = 6;
            } else if (me.bought.contains(id)) {
                status = 2;
            } else if (stock.get(id) <= 0) {
                status = 1;
            } else if (it.kind() >= 1 && it.kind() <= 3) {
                int have = it.kind() == 1 ? me.shirts : it.kind() == 2 ? me.balls : me.bonus;
                status = have < it.amount() ? 3 : 0;
            } else if (me.coins < it.price()) {
                status = 4;
            }
            int order = 0;
            if (status == 0) {
                switch (it.kind()) {
                    case 1 -> me.shirts -= it.amount();
                    case 2 -> me.balls -= it.amount();
                    case 3 -> me.bonus -= it.amount();
                    default -> me.coins -= it.price();
                }
                stock.put(id, stock.get(id) - 1);
                me.bought.add(id);
                order = nextOrder++;
            }
            return new Out().putFlag(true).put16(order).put8(status);
        }

        Out redeemForm(int id) {
            Item it = require(items.get(id), "Vật phẩm không tồn tại");
            return new Out().put16(id).putText(it.name()).putText(it.summary()).putBlob(png(40, 40, id));
        }

        /** Flag 0 redeemed, 1 error (not redeemable, already redeemed, no invoice number), 2 wrong password. */
        Out redeem(Account me, int id, String password, String invoice) {
            Item it = items.get(id);
            int flag = 0;
            if (it == null || !redeemable(me, it)) {
                flag = 1;
            } else if (!it.redeemPassword().equals(password)) {
                flag = 2;
            } else if (invoice.isBlank()) {
                flag = 1;
            } else {
                me.redeemed.add(id);
            }
            return new Out().put16(id).put8(flag);
        }

        Out downloads() {
            Out o = new Out().put8(games.size());
            for (int i = 0; i < games.size(); i++) {
                String[] g = games.get(i);
                o.putText(g[0]).putText(g[1]).putText(g[2]).putBlob(png(24, 24, i));
            }
            return o;
        }

        /** Label, SMS text, number. The server never hears of the SMS: a top-up credits nothing here. */
        Out topUpOptions() {
            Out o = new Out().put8(topUps.size());
            topUps.forEach(t -> o.putText(t[0]).putText(t[1]).putText(t[2]));
            return o;
        }
    }
}
