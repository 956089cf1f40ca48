// Stand-in for the app's backend: the catalogue (books, chapters, click counts, scores, images) read from catalog.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

final class Catalog {

    static final long DAY = 24L * 3600 * 1000;

    static final class Book {
        int id;
        String title, author, tag, desc;
        double score;
        boolean end, vip, rec;
        long[] clicks;
        JsonArray ch;
        final transient List<Chapter> chapters = new ArrayList<>();
        final transient List<Long> reads = new ArrayList<>();
        final transient Map<Integer, Integer> votes = new HashMap<>();
    }

    static final class Chapter {
        int id, index, price, pages;
        boolean tyj;
        long time;
        String title;
        Book book;
    }

    final Map<Integer, Book> books = new LinkedHashMap<>();
    final Map<Integer, Chapter> chapters = new HashMap<>();
    final List<String> classify = new ArrayList<>();
    private final Set<String> namedImages = new HashSet<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final String imageBase;

    Catalog(JsonObject data, String imageBase, long now) {
        this.imageBase = imageBase;
        data.getAsJsonArray("classify").forEach(name -> classify.add(name.getAsString()));
        for (JsonElement element : data.getAsJsonArray("books")) {
            Book book = new Gson().fromJson(element, Book.class);
            for (JsonElement chapterRow : book.ch) {
                JsonArray values = chapterRow.getAsJsonArray();
                Chapter chapter = new Chapter();
                chapter.book = book;
                chapter.index = book.chapters.size() + 1;
                chapter.id = book.id * 100 + chapter.index;
                chapter.title = "第" + chapter.index + "话 " + values.get(0).getAsString();
                chapter.price = values.get(1).getAsInt();
                chapter.tyj = values.get(2).getAsInt() == 1;
                chapter.pages = values.get(3).getAsInt();
                chapter.time = now - values.get(4).getAsInt() * DAY;
                book.chapters.add(chapter);
                chapters.put(chapter.id, chapter);
            }
            books.put(book.id, book);
        }
        collectImageNames(data);
    }

    private void collectImageNames(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::collectImageNames);
        } else if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(entry -> collectImageNames(entry.getValue()));
        } else if (element.isJsonPrimitive() && element.getAsString().endsWith(".png")) {
            namedImages.add(element.getAsString());
        }
    }

    static JsonObject load() {
        try (InputStream resource = Catalog.class.getResourceAsStream("catalog.json")) {
            if (resource != null) {
                return parse(resource);
            }
        } catch (IOException ignored) {
        }
        try (InputStream file = new FileInputStream(new File("stubs/backend/backend/catalog.json"))) {
            return parse(file);
        } catch (IOException e) {
            throw new IllegalStateException("catalog.json is neither on the classpath (package backend) nor in stubs/backend/backend", e);
        }
    }

    private static JsonObject parse(InputStream in) {
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    String image(String name) {
        return imageBase + name;
    }

    String cover(Book book) {
        return image("cover/" + book.id + ".png");
    }

    List<String> pages(Chapter chapter) {
        List<String> pages = new ArrayList<>();
        for (int page = 1; page <= chapter.pages; page++) {
            pages.add(image("page/" + chapter.id + "-" + page + ".png"));
        }
        return pages;
    }

    /** The PNG named by the data, or null: cover/BID.png, page/CID-N.png and the banner/event/popup/share names. */
    byte[] imageFile(String name) {
        byte[] cached = images.get(name);
        if (cached != null) {
            return cached;
        }
        byte[] png = null;
        try {
            if (name.matches("cover/\\d+\\.png")) {
                Book book = books.get(Integer.parseInt(name.substring(6, name.length() - 4)));
                if (book != null) {
                    png = Png.draw(300, 400, hue(book.id), true, 0.5f, 0.45f);
                }
            } else if (name.matches("page/\\d+-\\d+\\.png")) {
                String[] parts = name.substring(5, name.length() - 4).split("-");
                Chapter chapter = chapters.get(Integer.parseInt(parts[0]));
                int page = Integer.parseInt(parts[1]);
                if (chapter != null && page >= 1 && page <= chapter.pages) {
                    png = Png.draw(600, 900, hue(chapter.book.id) + chapter.index * 0.04f, false, 0.5f, page / (chapter.pages + 1f));
                }
            } else if (namedImages.contains(name)) {
                png = Png.draw(name.startsWith("banner/") || name.startsWith("event/") ? 750 : 600, name.startsWith("banner/") ? 300
                        : name.startsWith("event/") ? 280 : 600, (name.hashCode() & 0xffff) / 65536f, true, 0.3f, 0.5f);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (png != null) {
            images.put(name, png);
        }
        return png;
    }

    private static float hue(int bookId) {
        return bookId * 0.618034f;
    }

    Chapter latest(Book book) {
        return book.chapters.get(book.chapters.size() - 1);
    }

    boolean paid(Book book) {
        return book.chapters.stream().anyMatch(chapter -> chapter.price > 0);
    }

    boolean isNew(Book book, long now) {
        return now - book.chapters.get(0).time <= 30 * DAY;
    }

    /** window 0 = all time, 1 = last 30 days, 2 = last 7 days: the data's base count plus the reads served. */
    long clicks(Book book, int window, long now) {
        long since = window == 0 ? 0 : now - (window == 1 ? 30 : 7) * DAY;
        return book.clicks[window] + book.reads.stream().filter(time -> time >= since).count();
    }

    String score(Book book) {
        double sum = book.score * 20 + book.votes.values().stream().mapToInt(Integer::intValue).sum();
        return String.format(Locale.US, "%.1f", sum / (20 + book.votes.size()));
    }

    List<Book> sorted(Comparator<Book> order) {
        return books.values().stream().sorted(order).collect(Collectors.toList());
    }

    Comparator<Book> byClicks(int window, long now) {
        return Comparator.comparingLong((Book book) -> clicks(book, window, now)).reversed();
    }

    Comparator<Book> byUpdate() {
        return Comparator.comparingLong((Book book) -> latest(book).time).reversed();
    }

    Comparator<Book> byFirstChapter() {
        return Comparator.comparingLong((Book book) -> book.chapters.get(0).time).reversed();
    }

    JsonObject bookJson(Book book, long now) {
        Chapter latest = latest(book);
        return obj("id", book.id, "bid", book.id, "title", book.title, "cover", cover(book), "author", book.author, "score", score(book),
                "description", book.desc, "tag", book.tag, "last_title", latest.title, "new_chapter_title", latest.title,
                "updatetime", Opts.format(latest.time), "tag_new", isNew(book, now), "tag_recommend", book.rec, "tag_end", book.end,
                "tag_vip", book.vip, "is_end", book.end, "vip", book.vip, "click_count", clicks(book, 0, now));
    }

    /** A JSON object from key, value pairs; values are JSON elements, numbers, booleans or text. */
    static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            String key = (String) pairs[i];
            if (value instanceof JsonElement) {
                json.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                json.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(key, (Boolean) value);
            } else {
                json.addProperty(key, String.valueOf(value));
            }
        }
        return json;
    }

    static JsonArray array(List<?> values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(value instanceof JsonElement ? (JsonElement) value : value instanceof Number
                    ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
        }
        return array;
    }
}
