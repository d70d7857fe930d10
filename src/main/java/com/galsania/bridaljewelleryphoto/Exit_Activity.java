/*
 * Shows an exit screen that asks whether to leave the app and lists other apps in a three-column
 * grid built from a fixed list. Leaving happens two ways: through the yes/no buttons laid out in
 * onCreate, or through the dialog that onBackPressed shows. Both ways either send an
 * "ACTION_CLOSE" broadcast and finish, or go back to Select_Photo_Activity with the activities
 * above it cleared. The toolbar menu offers share, more apps and rate actions, all built from
 * Helper strings. onCreate must run before any of this, because it wires the buttons, the toolbar
 * and the grid.
 */
package com.galsania.bridaljewelleryphoto;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Exit_Activity extends AppCompatActivity {
    /**
     * Both buttons are looked up from the exitactivity layout in onCreate and are null before it
     * runs.
     */
    Button yesButton,noButton;
    /**
     * Kept as a field but only assigned and attached in onCreate, where it sets the grid to three
     * columns.
     */
    private GridLayoutManager lLayout;

    /**
     * Builds a new list on each call with 30 entries, each an icon resource, a label and a store
     * URL. List order is display order, so 30 entries in three columns fill exactly 10 rows.
     */
    private List<MoreAppItemObject> getAllItemList(){

        List<MoreAppItemObject> allItems = new ArrayList<MoreAppItemObject>();
        allItems.add(new MoreAppItemObject(R.mipmap.logo_anniversaryphoto, "Anniversary Photo Frames", "https://play.google.com/store/apps/details?id=com.example.anniversaryphotocard"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_anniversarywishespictures, "Anniversary Wishes Card", "https://play.google.com/store/apps/details?id=com.example.anniversarywishespictures"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_arubfashion, "Hijab Photo Suit", "https://play.google.com/store/apps/details?id=com.example.arubmanwoomanphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_automaticcallonflash, "Automatic Flash On Call & SMS", "https://play.google.com/store/apps/details?id=com.example.atomaticflashoncallsms"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_birthdaycakephoto, "Photo On Birthday Photo", "https://play.google.com/store/apps/details?id=com.example.birthdaycakephotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_bridalphoto, "Bridal Photo Suit", "https://play.google.com/store/apps/details?id=com.example.indianbridalphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_chaniyacholi, "Chaniya Choli Photo Suit", "https://play.google.com/store/apps/details?id=com.example.woomancholiphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_couplephotoframe, "Couple Photo Frame", "https://play.google.com/store/apps/details?id=com.example.couplephotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_couplephotosuit, "Couple Photo Suit", "https://play.google.com/store/apps/details?id=com.example.couplephotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_doctorphotosuit, "Doctor Photo Suit", "https://play.google.com/store/apps/details?id=com.example.doctorphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_girlstshirtphoto, "Girls T-Shirt Photo Suit", "https://play.google.com/store/apps/details?id=com.example.woomantshirtphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_gridphotoblender, "Photo Blender", "https://play.google.com/store/apps/details?id=com.example.photogridblender"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_heartmemorablephoto, "Heart Memorable Photo Editor", "https://play.google.com/store/apps/details?id=com.example.memorablephotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_indiandressphoto, "Indian Dress Photo Suit", "https://play.google.com/store/apps/details?id=com.example.indiandressphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_krishnaphotoframe, "Krishna Photo Frame", "https://play.google.com/store/apps/details?id=com.example.godkrishnaphoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_lovecalculator, "Love Calculator", "https://play.google.com/store/apps/details?id=com.example.reallovecalculator"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_modeljewelleryphoto, "Model Jewelery Photo Suit", "https://play.google.com/store/apps/details?id=com.example.bridaljewelleryphoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_multiwindow, "Multi Window", "https://play.google.com/store/apps/details?id=com.example.multiwindowlauncher"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_mynametatoodesign, "Name Name Tatoo Editor", "https://play.google.com/store/apps/details?id=com.example.myphotonametattodesign"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_naturaldualphoto, "Natural Dual Photo Frame", "https://play.google.com/store/apps/details?id=com.example.dualnaturephoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_perisphotoframe, "Peris Photo Frame", "https://play.google.com/store/apps/details?id=com.example.perisphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_photoartstudio, "Photo Art Studio", "https://play.google.com/store/apps/details?id=com.example.photoartstudio"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_photosuit, "Blessure Photo Suit", "https://play.google.com/store/apps/details?id=com.example.indianphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_rainphotoframe, "Rain Photo Frame", "https://play.google.com/store/apps/details?id=com.example.rainyphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_salwarkameezphoto, "Salwar Kameeez Photo Suit", "https://play.google.com/store/apps/details?id=com.example.salwarkameezphoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_tweencameraphoto, "Mirrior Photo Editor", "https://play.google.com/store/apps/details?id=com.example.mirrorphotoeffectcreation"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_weddingphotosuit, "Wedding Photo Suit", "https://play.google.com/store/apps/details?id=com.example.weddingphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_woomanlahengaphoto, "Woman Lahenga Photo Suit", "https://play.google.com/store/apps/details?id=com.example.woomanlahengaphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_woomansareephoto, "Woman Saree Photo Suit", "https://play.google.com/store/apps/details?id=com.example.sareephotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_writenameonbirthdaycake, "Write Name On Birthday Cake", "https://play.google.com/store/apps/details?id=com.example.writenameoncakephoto"));

     return allItems;
}


    /**
     * Replaces the default back behaviour: super is never called, so back never closes the screen
     * directly and only opens the confirmation dialog.
     */
    @Override
    public void onBackPressed() {

        try {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("Exit Alert Dialog");
            builder.setMessage("Do You Want to Exit?");
            // The button labelled "No" uses the positive slot and mirrors noButton: it returns to
            // the photo selection screen.
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(getApplicationContext(), Select_Photo_Activity.class);
                    // With CLEAR_TOP, if Select_Photo_Activity is already in the task, the
                    // activities above it are removed rather than a second copy being stacked on
                    // top.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    // Finishing after startActivity keeps this exit screen from staying in the
                    // back stack.
                    finish();
                }
            });
            // The button labelled "Yes" uses the negative slot and does the same as yesButton.
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Any receiver registered for the "ACTION_CLOSE" action gets this broadcast,
                    // and this activity then closes itself.
                    sendBroadcast(new Intent("ACTION_CLOSE"));
                    finish();
                }
            });
            // If building or showing the dialog throws, the catch blocks below only print the
            // stack trace, so back then does nothing visible.
            builder.show();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, because the buttons, toolbar and
        // RecyclerView all come from this layout.
        setContentView(R.layout.exitactivity);


        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try{
                    // Same order as the dialog's "Yes" path: broadcast first, then finish; an
                    // exception here is only logged.
                    sendBroadcast(new Intent("ACTION_CLOSE"));
                    finish();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Same navigation as the dialog's "No" path, wrapped so a failed start is
                    // logged instead of crashing.
                    Intent i = new Intent(getApplicationContext(),Select_Photo_Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        // Loads the font from the asset path in Helper.FontStyle and applies it only to the custom
        // toolbar_title view, not to the toolbar's own title.
        Typeface typeface=Typeface.createFromAsset(getAssets(), Helper.FontStyle);
        title.setTypeface(typeface);
        setSupportActionBar(toolbar);
        // Clearing the action bar title removes the default title text, which would otherwise show
        // next to the custom title view.
        getSupportActionBar().setTitle(null);

        ActionBar bar = getSupportActionBar();
        assert bar != null;
        bar.setDisplayHomeAsUpEnabled(false);
        // Elevation is set only on Lollipop and later, so older versions keep the default look.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            bar.setElevation(25);


        //******************************MAIN PART******************************

        List<MoreAppItemObject> allItems = getAllItemList();
        // Three columns per row, so each row holds three entries from getAllItemList.
        this.lLayout = new GridLayoutManager(Exit_Activity.this, 3);
        RecyclerView rView = findViewById(R.id.recycler_view);
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip a full relayout on those changes.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);

        // The adapter gets this activity as its context along with the list.
        MoreAppViewAdapter rcAdapter = new MoreAppViewAdapter(Exit_Activity.this, allItems);
        rView.setAdapter(rcAdapter);

        //******************************MAIN PART_END******************************


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main, whose share_app, moreapp and rate_us items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the menu appear.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share_app) {
            // The shared text is Helper.sharestring followed directly by Helper.packagename, with
            // nothing between them.
            String shareBody = Helper.sharestring + Helper.packagename;
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Hands the text/plain SEND intent to the system, which picks or offers an app that
            // can receive it.
            startActivity(shareIntent);

        } else if (item.getItemId() == R.id.moreapp) {
            // Opens whatever Helper.accountstring points to with a VIEW intent.
            Uri uri = Uri.parse(Helper.accountstring);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app",
                        Toast.LENGTH_LONG).show();
            }

        } else if (item.getItemId() == R.id.rate_us) {
            // Helper.packagename, the same value added to the share text, is parsed here as the
            // URI to view.
            Uri uri = Uri.parse(Helper.packagename);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app",
                        Toast.LENGTH_LONG).show();
            }

        }


        // Every branch, handled or not, ends by returning the superclass result instead of
        // returning true itself.
        return super.onOptionsItemSelected(item);
    }

}
