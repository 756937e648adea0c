package net.privovik.dinnerrush2011lite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class DinnerRush2011Lite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

    private boolean GameplayStepReturn;
    private int comboBurstLimit, comboCount;
    
    private boolean gameClear, gameOver;
    private boolean pauseOn, readyOn;
    private boolean amazonOn = false;
    
    private int ctst, tutorialTurn;
    private boolean touchReturn;
    private boolean tutorialOn, tutorpause;
    
    private Sprite spr_title, spr_freescene;
    private Sprite spr_on, spr_off;
    
    /**
     * Eight help pages; their sprites exist only while help is open.
     */
    private TextureRegion[] mHelpRegion = new TextureRegion[8];
    private Sprite[] spr_help = new Sprite[8];
    private Text[] hs_txt = new Text[5];    
    private Sprite spr_popup;
    
    private int GameMode;       // GameTitle =0, Mainmenu=1, Mission=2, Gameplay=3
    private boolean onLoadingRes;
    
    RecordData record;
    ConfigData config;
    String cfgFile, recFile;
    
    private Music mBtn1;
    private Music msBgm;        // main BGM
    private Music msCombobgm;   // combo BGM
    private Music msSound70;
         
    private boolean helpshowOn;
    private boolean helploaded;
    
    private int helppage;
    private boolean RankShowOn;
	private boolean freeopenOn;
	private Sprite spr_pause, spr_pausetip[];
	private int pausetipcnt;

	@Override
	public void onResume() {
		// Resume music only while a round is actually playing; over, cleared, ready and free-open
		// states are left as they are.
		if(GameMode == 3 && !gameOver && !gameClear && !readyOn && !freeopenOn) {
			pauseOn = false;
			spr_pause.setVisible(false);
			spr_pausetip[pausetipcnt].setVisible(false);
	    	
	    	// when combo mode, play combo sound
	    	// when non-combo mode, main sound
	    	if (comboCount >= comboBurstLimit) {
	    		msCombobgm.resume();
	    	} else {
	    		msBgm.resume();    			
	    	}      	
		}
		super.onResume();
	}
	
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {  
		String alertTitle = "EXIT";  
		new AlertDialog.Builder(this).setTitle(alertTitle)  
        .setMessage("Do you want to exit?")  
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int which) {
	        	moveTaskToBack(true);
	        	finish();
            }  
        }).setNegativeButton("No", null).show();

    }
	// Returning true for every key consumes them all, so the system back action never runs;
	// leaving only happens through the dialog.
	return true;
}

@Override
public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
	
	runOnUpdateThread(new Runnable() {

        public void run() {
        	CGPoint location = new CGPoint();
        	location.x = pSceneTouchEvent.getX();
        	// Flip y to a bottom-left origin on the 320-pixel-high screen, e.g. a raw y of 300
        	// becomes 20; every location test below uses this flipped value.
        	location.y = 320 - pSceneTouchEvent.getY();

        	if (GameMode == 0) {
        		touchReturn = false;
        		if (freeopenOn) {
        			// Free-open popup: the bottom-left 200 by 80 area opens a store page chosen by
        			// amazonOn; the bottom area right of x 280 closes the popup.
        			if(location.x < 200 && location.y < 80) {
        				if (config.soundOn) {
	        				mBtn1.play();
        				}
        				if(amazonOn) {        					
        					Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.amazon.com/gp/product/B005EMZHCA"));        					 
        					startActivity(itt); 
        				} else {
	        				Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.dinnerrush2011"));        					 
							startActivity(itt); 
        				}
        			} else if(location.x > 280 && location.y < 80) {
        				if (config.soundOn) {
        					msSound70.play();
        				}
	        			freeopenOn = false;
	        			spr_freescene.setVisible(false);
        			}
        			
        		} else {        		      			
	        		// Any touch action here, not just down, leaves the title screen.
	        		if (config.soundOn) {
	        			mBtn1.play();
	        		}
	            	// spr_title and spr_freescene are nulled after removal, so nothing may use
	            	// them again until they are recreated.
	            	pScene.getLayer(0).removeEntity(spr_title);
	            	spr_title = null;
	            	pScene.getLayer(1).removeEntity(spr_freescene);
	            	spr_freescene = null;
	            	LoadMainmenuRes();
	            	GameMode = 1;
        		}
        		
        		
            } else if (GameMode == 1) {
            	touchReturn = false;
            	if (helpshowOn) {  // help screen
            		// helpscene remove
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {                    
            			// The help pager tests raw getY, which is top-origin, unlike location. In
            			// the strip right of x 430: y under 105 turns forward, 105 to 214 closes,
            			// over 214 turns back; exactly 105 or 214 does nothing.
            			if(pSceneTouchEvent.getX() > 430 && pSceneTouchEvent.getY() > 105 && pSceneTouchEvent.getY() < 214) {
	            			
	            			helpshowOn = false;
	            			spr_help[0].setVisible(false);
	            	    	spr_help[1].setVisible(false);
	            	    	spr_help[2].setVisible(false);   
	            	    	spr_help[3].setVisible(false);
	            	    	spr_help[4].setVisible(false);
	            	    	spr_help[5].setVisible(false);
	            	    	spr_help[6].setVisible(false);   
	            	    	spr_help[7].setVisible(false);
	            	    	for(int i=0;i<8;i++){
	            	    		pScene.getLayer(2).removeEntity(spr_help[i]);
	            	    		spr_help[i] = null;
	            	    	}
	            			
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
	        				return;
	            		} else if(pSceneTouchEvent.getX() > 430 && pSceneTouchEvent.getY() < 105) {
	            			spr_help[helppage].setVisible(false);
	            			helppage++;
	            			// Clamp to pages 0..7, matching the eight help sprites.
	            			if(helppage > 7) helppage = 7;
	            			spr_help[helppage].setVisible(true);
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
		            	} else if(pSceneTouchEvent.getX() > 430 && pSceneTouchEvent.getY() > 214) {
		            		spr_help[helppage].setVisible(false);
	            			helppage--;
	            			if(helppage < 0) helppage = 0;
	            			spr_help[helppage].setVisible(true);
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
	            		}	        				
                    } 				    
            	} else if (RankShowOn) { // ranking screen // remove rankingscene
            		// Any touch action closes the ranking popup.
            		RankShowOn = false;
            		spr_popup.setVisible(false);
            		hs_txt[0].setVisible(false);
                	hs_txt[1].setVisible(false);
                	hs_txt[2].setVisible(false);
                	hs_txt[3].setVisible(false);
                	hs_txt[4].setVisible(false);
        		
    				if (config.soundOn) {
    					mBtn1.play();
    				}
            	} else {
                	
            		// main screen
	                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
	                	
	                	// Menu buttons share the band 115 < y < 205; from the left: new game,
	                	// continue, tutorial, help, sound toggle. Bounds are strict, so a point
	                	// exactly on an edge hits nothing.
	                	if (location.x > 380 && location.x < 480 && location.y > 115 && location.y < 205) {
	                		// APPLY SOUND SETTING
	                		if(config.soundOn) {	
	                			spr_on.setVisible(false);
	                			spr_off.setVisible(true);
	                			config.soundOn = false;               			
	                		} else {
	                			spr_on.setVisible(true);
	                			spr_off.setVisible(false);
	                			config.soundOn = true;
	                			// Sound was just switched on, so the click is heard only when
	                			// enabling; switching off stays silent.
	                			if (config.soundOn){
	                				mBtn1.play();
	                			}
	                		}
	            			// SOUND SAVE
	                		config.save(cfgFile);
	                        
	        			} else if(location.x > 285 && location.x < 379 && location.y > 115 && location.y < 205) {
	        				// SETTING & HELP
	        				if (config.soundOn){
	        					mBtn1.play();
	        				}
	        				
	        				//LOAD HELP IMAGES
	        				if (!helploaded) {
			        			LoadHelpTexture();
		        				helploaded = true;
	        				}
		    				
		    				for(int i=0;i<8;i++){
		        				spr_help[i] = new Sprite(0, 0, mHelpRegion[i]);
		        				pScene.getLayer(2).addEntity(spr_help[i]);
		        				spr_help[i].setVisible(false);	    					
		    				}
	        				helpshowOn = true;
	        				helppage=0;
	    					spr_help[helppage].setVisible(true);
	        			} else if(location.x > 193 && location.x < 284 && location.y > 115 && location.y < 205) {
	        				if (config.soundOn){
	        					mBtn1.play();
	        				}
	        				
	        				// START TUTORIAL
	        				RemoveMainmenuRes();
	        				
	        				tutorialOn = true;
	        				tutorialTurn = 1;
	        				tutorpause = false;
   
	        				// set player's status
	        				record.day                 = 1;
	        				record.stage               = 1;
	        				record.total_money_d       = 0;
	        				record.total_money_c       = 0;
	        				record.earn_money          = 0;
	        				// The tutorial starts from the same status as a new game, with 15
	        				// lives.
	        				record.life   = 15;
	        				record.earn_money          = 0;
	        				
	        				LoadGameplayRes();
	        		        
	        				GameMode = 3;
            				GameplayStepReturn = true;
	        				// Runs GameplayStep about 30 times a second; a false return ends the
	        				// round, unregisters this handler and goes back to the main menu.
	        				pScene.registerUpdateHandler(new TimerHandler(1 / 30.0f, true, new ITimerCallback() {
	    	            		public void onTimePassed(final TimerHandler pTimerHandler) {
	    	            			// onLoadingRes keeps later ticks from calling GameplayStep
	    	            			// while gameplay resources are swapped for the menu.
	    	            			if(!onLoadingRes) {
	    	            				if(GameMode == 3 && !GameplayStep() ) {
	    	            					pScene.unregisterUpdateHandler(pTimerHandler);
	    	            					onLoadingRes = true;
	    	            					RemoveGameplayRes();
	    	            					LoadMainmenuRes();
	    	            					GameMode = 1;
	    	            					onLoadingRes = false;
	    	            				}
	    	            			}
	    	            		}			
	        				}));
	        				
	        			} else if (location.x > 100 && location.x < 192 && location.y > 115 && location.y < 205) {
	        				if (config.soundOn){
	        					mBtn1.play();
	        				}
	        				
	        				// CONTINUE FROM SAVED RECORD
	        				if (record.load(recFile)) {
	        					RemoveMainmenuRes();
		        				tutorialOn = false;
		        				
		        				GameMode = 2;
		        				LoadMissionRes();
	        				}
	        			} else if (location.x > 0 && location.x < 99 && location.y > 115 && location.y < 205) {
	        				if (config.soundOn){
	        					mBtn1.play();
	        				}
	        				
	        				// START NEW GAME
	        				RemoveMainmenuRes();
	        				tutorialOn = false;
	        				
	        			    // set player's status
	        				record.day                 = 1;
	        				record.stage               = 1;
	        				record.total_money_d       = 0;
	        				record.total_money_c       = 0;
	        				record.earn_money          = 0;
	        				record.life        = 15;
	        				
	        				GameMode = 2;
	        				LoadMissionRes();
	        				
	        			// PROMO APP
	        			} else if(location.x < 124 && location.y < 110) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
	        				Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.parkinglotmasterlite"));        					 
							startActivity(itt); 
	        			} else if(location.x > 124 && location.x < 242 && location.y < 110) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
		            		Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.icecreamdashlite"));        					 
							startActivity(itt); 	       			
	        			} else if(location.x > 242 && location.x < 360 && location.y < 110) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
		            		Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.buffetdashlite"));        					 
							startActivity(itt); 		            		
	        			} else if(location.x > 360 && location.x < 480 && location.y < 110) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
		            		Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.sushidashlite"));        					 
							startActivity(itt); 		            		
	        			} else if(location.x > 324 && location.x < 401 && location.y > 215) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
        					Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.bvpbaseball2012lite"));        					 
							startActivity(itt); 
	        		    } else if(location.x > 401 && location.x < 480 && location.y > 215) {
	        		    	if (config.soundOn) {
	        					mBtn1.play();
	        				}
        					Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.santashooter"));        					 
							startActivity(itt); 
	        			}
	            	}
            	}
            } else if (GameMode == 2) {
            	touchReturn = false;
            	
            	// mission ready to start game
            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {				        				
    				// The mission screen starts a round only when ctst is 1; other touches are
    				// ignored.
    				if (ctst == 1) {
	    				if (config.soundOn){
	    					mBtn1.play();
	    				}					
						
	    				// Earnings count per round, while the total_money fields carry over.
	    				record.earn_money = 0;	            				
	    				
	    				RemoveMissionRes();
	    				
	    				LoadGameplayRes();
	    				
	    				GameMode = 3;
	    				GameplayStepReturn = true;
	    				pScene.registerUpdateHandler(new TimerHandler(1 / 30.0f, true, new ITimerCallback() {
		            		public void onTimePassed(final TimerHandler pTimerHandler) {
		            			if(!onLoadingRes) {
		            				if(GameMode == 3 && !GameplayStep() ) {
		            					pScene.unregisterUpdateHandler(pTimerHandler);
		            					onLoadingRes = true;
		            					RemoveGameplayRes();
		            					
		            				    // clear status
		            					if (gameClear && !freeopenOn && !tutorialOn) {
		        	    					LoadMissionRes();	
		        	            	    	GameMode = 2;		        	                
		        	                	} else {
		        	                		LoadMainmenuRes();
		        	                		GameMode = 1;
		        	                	}
		        	            		
		            					onLoadingRes = false;
		            				}
		            			}
		            		}			
	    				}));		
    				}
    			}  	
            } else if (GameMode == 3) {
	            // Only gameplay touches are reported as handled; down, move and up go to the cc
	            // handlers in flipped coordinates.
	            touchReturn = true;
	            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					ccTouchesBegan(location.x, location.y);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					ccTouchesMoved(location.x, location.y);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ccTouchesEnded(location.x, location.y);
				}   
            }
        }
    });	
	
  	// The work above is queued with runOnUpdateThread and may not have run yet, so this returns
  	// the touchReturn stored by an earlier touch; it is true only after a gameplay touch was
  	// handled.
  	return touchReturn;  
}


}
